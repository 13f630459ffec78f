/*
 * Drives the menu and quiz activities in Robolectric and checks them against the text they show.
 * The menu test clicks each tile and inspects the recorded intent. The quiz tests read the board,
 * find the correct button through the activity's locationOfCorrectAnswers field and the buttons'
 * tags, and click buttons to move through questions. Timer behaviour is checked by advancing the
 * main looper's clock, and worked() recomputes each expected answer from the question text alone.
 */
package com.garberio.mathsIqQuiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Index n - 1 holds the tile that must start quiz type n.
     */
    private static final int[] TILES = {R.id.LL1, R.id.LL2, R.id.LL3, R.id.LL4, R.id.LL5, R.id.LL6, R.id.LL7, R.id.LL8};
    /**
     * The operator of types 1 to 7 sits at index type - 1, so type 4 expects '/' and type 5 a
     * square root.
     */
    private static final String KINDS = "+*-/√^%";

    @Test
    public void menuShowsBannerAndEachTileStartsItsQuiz() {
        First_Activity menu = Robolectric.buildActivity(First_Activity.class).setup().get();
        assertTrue(((LinearLayout) menu.findViewById(R.id.banner)).getChildAt(0) instanceof AdView);
        for (int n = 1; n <= 8; n++) {
            menu.findViewById(TILES[n - 1]).performClick();
            // Each call takes the next recorded intent, so every loop pass sees only the intent
            // its own click sent.
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(n, started.getIntExtra("type", 0));
        }
    }

    @Test
    public void everyKindAsksRightQuestionsWithFourDifferentOptions() {
        // Type 0 sends no extra at all, and the check below expects it to behave like type 1.
        for (int type = 0; type <= 8; type++) {
            MainActivity quiz = start(type == 0 ? new Intent() : new Intent().putExtra("type", type));
            Set<Character> kinds = new HashSet<>();
            for (int q = 0; q < 40; q++) {
                String question = text(quiz, R.id.expression);
                // Root questions start with the sign; others read as operand, operator, operand
                // split by spaces, so "12 * 3" gives '*'.
                char kind = question.startsWith("√") ? '√' : question.split(" ")[1].charAt(0);
                kinds.add(kind);
                Set<String> options = new HashSet<>();
                for (int b : new int[] {R.id.button1, R.id.button2, R.id.button3, R.id.button4}) {
                    options.add(text(quiz, b));
                }
                assertEquals(question, 4, options.size());
                // Answer buttons inside LL1 carry tags "0" to "3"; the one whose tag equals
                // locationOfCorrectAnswers must show the worked result.
                View right = quiz.findViewById(R.id.LL1).findViewWithTag("" + quiz.locationOfCorrectAnswers);
                assertEquals(question, "" + worked(question), ((TextView) right).getText().toString());
                // Answering is what brings up the question read on the next pass.
                right.performClick();
            }
            if (type == 8) {
                // Type 8 must mix at least two kinds over 40 questions, each one from KINDS.
                assertTrue(kinds.size() > 1);
                kinds.forEach(kind -> assertTrue(KINDS.indexOf(kind) >= 0));
            } else {
                assertEquals(Set.of(KINDS.charAt(Math.max(type, 1) - 1)), kinds);
            }
        }
    }

    @Test
    public void answerShowsVerdictAndCountsScore() {
        MainActivity quiz = start(new Intent());
        answer(quiz, true);
        TextView verdict = quiz.findViewById(R.id.correct);
        assertEquals("Correct!", verdict.getText().toString());
        assertEquals(quiz.getResources().getColor(R.color.Green), verdict.getCurrentTextColor());
        // button6 shows correct answers over questions asked.
        assertEquals("1/1", text(quiz, R.id.button6));
        answer(quiz, false);
        assertEquals("Incorrect!", verdict.getText().toString());
        assertEquals(quiz.getResources().getColor(R.color.Red), verdict.getCurrentTextColor());
        assertEquals("1/2", text(quiz, R.id.button6));
    }

    @Test
    public void timeUpShowsScoreCardThenPlayAgainStartsNewRound() {
        MainActivity quiz = start(new Intent().putExtra("type", 2));
        answer(quiz, true);
        answer(quiz, false);
        // At 59 of the round's 60 seconds the answers are still shown; two more seconds pass its
        // end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.LL1).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("0s", text(quiz, R.id.button5));
        for (int hidden : new int[] {R.id.board, R.id.LL1, R.id.LL2, R.id.LL3}) {
            assertEquals(View.INVISIBLE, quiz.findViewById(hidden).getVisibility());
        }
        for (int shown : new int[] {R.id.scorecard, R.id.playagain, R.id.mainmenu}) {
            assertEquals(View.VISIBLE, quiz.findViewById(shown).getVisibility());
        }
        // One right and one wrong answer give 1 secured out of 2 total.
        assertEquals("1", text(quiz, R.id.securedmarks));
        assertEquals("2", text(quiz, R.id.totalmarks));

        quiz.findViewById(R.id.playagain).performClick();
        assertEquals("0/0", text(quiz, R.id.button6));
        assertEquals("60s", text(quiz, R.id.button5));
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.LL1).getVisibility());
        assertEquals(View.INVISIBLE, quiz.findViewById(R.id.scorecard).getVisibility());
        answer(quiz, true);
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.correct).getVisibility());
        assertEquals("Correct!", text(quiz, R.id.correct));
        assertEquals("1/1", text(quiz, R.id.button6));
    }

    @Test
    public void mainMenuLeavesTheRound() {
        MainActivity quiz = start(new Intent());
        // Waiting 61 seconds ends the round first, as in the time-up test, so mainmenu is on show
        // when clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        quiz.findViewById(R.id.mainmenu).performClick();
        assertTrue(quiz.isFinishing());
    }

    private static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static String text(MainActivity quiz, int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    private static void answer(MainActivity quiz, boolean right) {
        // A wrong answer clicks the next slot round the four, so a correct answer at 3 gives tag
        // 0.
        int tag = (quiz.locationOfCorrectAnswers + (right ? 0 : 1)) % 4;
        quiz.findViewById(R.id.LL1).findViewWithTag("" + tag).performClick();
    }

    /** The expression on the board worked out from its text alone. */
    private static int worked(String question) {
        if (question.startsWith("√")) {
            int g = Integer.parseInt(question.substring(1));
            // Rounding, then squaring back, checks that the number is a perfect square, so "√49"
            // gives 7.
            int root = (int) Math.round(Math.sqrt(g));
            assertEquals(question, g, root * root);
            return root;
        }
        String[] parts = question.split(" ");
        int a = Integer.parseInt(parts[0]);
        int b = Integer.parseInt(parts[2]);
        switch (parts[1]) {
            case "+": return a + b;
            case "*": return a * b;
            case "-": return a - b;
            // Division questions must come out exact.
            case "/": assertEquals(question, 0, a % b); return a / b;
            case "^": return (int) Math.pow(a, b);
            // Any other operator is read as a percentage, a percent of b, which must be whole: "20
            // % 50" gives 1000 / 100 = 10.
            default: assertEquals(question, 0, a * b % 100); return a * b / 100;
        }
    }
}
