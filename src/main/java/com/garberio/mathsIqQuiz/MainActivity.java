/*
 * Runs a sixty-second arithmetic quiz: each question shows an expression and four numeric options,
 * one of them correct, and the player taps an option to answer. onCreate reads the quiz type from
 * the launching Intent, binds the views and calls play(). play() resets the counters, builds the
 * first question and starts a countdown. Each tap scores the current answer and at once builds the
 * next question, until the timer swaps the board for a scorecard. Play-again may first show an
 * interstitial ad; the ad's dismissal callback restarts the quiz.
 */
package com.garberio.mathsIqQuiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends Activity {

    /**
     * Created and loading in onCreate via setInterstailAds, so it is non-null by the time
     * playAgain or onDestroy reads it.
     */
    private InterstitialAd interstitialAd;

    TextView resultTextView, sumTextView, pointTextView, timerTextView, securedmarks, totalmarks;

    Button btna, btnb, btnc, btnd, playAgainButton,goback;

    /**
     * Holds the four options of the current question. Indexes 0 to 3 map to btna to btnd. Each
     * generator clears and refills it.
     */
    ArrayList<Integer> answer = new ArrayList<Integer>();

    /**
     * Index in answer, from 0 to 3, that holds the correct value; choiceAnswer compares the tapped
     * button's tag against it.
     */
    int locationOfCorrectAnswers;

    /**
     * Counts questions shown, including the one now on the board, so the number answered is this
     * value minus one.
     */
    float numberOfQuestions = 0.0f;

    float score = 0.0f;

    LinearLayout mainLayout;

    LinearLayout OptionsLinearLayout1;

    LinearLayout OptionsLinearLayout2;

    LinearLayout Scorecard;

    LinearLayout blackboard;

    /**
     * type selects the generator (1 to 8) and comes from the Intent extra; any other value builds
     * no question. flag becomes 1 once an ad is shown from playAgain.
     */
    int type, flag;

    CountDownTimer countDownTimer;

    private AdView banner;
    /**
     * Called from a button's click. Tags must be the strings "0" to "3" in the same order as the
     * answer list for scoring to match.
     */
    public void choiceAnswer(View view) {

        if (view.getTag().toString().equals(Integer.toString(locationOfCorrectAnswers))) {
            score++;

            resultTextView.setTextColor(getResources().getColor(R.color.Green));
            resultTextView.setText("Correct!");

        } else {
            resultTextView.setTextColor(getResources().getColor(R.color.Red));
            resultTextView.setText("Incorrect!");

        }

        // The next question is built before the score line is updated, which is why that line
        // subtracts one from numberOfQuestions.
        switch (type) {
            case 1:
                generateAddQuestions();
                break;
            case 2:
                generateMulQuestions();
                break;
            case 3:
                generateSubQuestions();
                break;
            case 4:
                generateDivQuestions();
                break;
            case 5:
                generateRootQuestions();
                break;
            case 6:
                generatepowQuestions();
                break;
            case 7:
                generatepercentQuestions();
                break;
            case 8:
                generateMixedQuestions();
                break;

        }

        // After the first answer numberOfQuestions is 2 (the first question plus the new one), so
        // one correct answer shows as 1/1.
        pointTextView.setText(Math.round(score) + "/" + Math.round(numberOfQuestions - 1));
    }

    public void generateAddQuestions() {

        Random rand = new Random();

        // Operands are 0 to 49, so the sum is 0 to 98.
        int a = rand.nextInt(50);
        int b = rand.nextInt(50);

        sumTextView.setText(Integer.toString(a) + " + " + Integer.toString(b));

        locationOfCorrectAnswers = rand.nextInt(4);

        answer.clear();

        int incorrectAnswer;

        for (int i = 0; i < 4; i++) {

            if (i == locationOfCorrectAnswers) {

                answer.add(a + b);

            } else {

                // Wrong answers must lie within 22 of the sum. nextInt(123) reaches 122, which
                // covers 98 + 22; for a sum of 5 the accepted range is 0 to 27, excluding 5.
                incorrectAnswer = rand.nextInt(123);

                while (incorrectAnswer == a + b || incorrectAnswer<((a+b)-22)||incorrectAnswer>((a+b)+22)) {

                    incorrectAnswer = rand.nextInt(123);

                }

                // redraw until the wrong answer differs from every earlier option
                for(int j=i-1; j>=0;j--){


                    while(incorrectAnswer==answer.get(j) || incorrectAnswer==(a+b) || incorrectAnswer<((a+b)-22)||incorrectAnswer>((a+b)+22)){
                        incorrectAnswer = rand.nextInt(123);
                        // Resetting j to i - 1 after each redraw makes the for loop recheck the
                        // new value against every earlier option, not just the remaining ones.
                        j=i-1;
                    }

                }
                answer.add(incorrectAnswer);

            }

        }

        btna.setText(Integer.toString(answer.get(0)));
        btnb.setText(Integer.toString(answer.get(1)));
        btnc.setText(Integer.toString(answer.get(2)));
        btnd.setText(Integer.toString(answer.get(3)));

        // Counted when the question is shown, not when it is answered.
        numberOfQuestions++;

    }

    public void generateDivQuestions() {

        Random rand = new Random();

        int c = rand.nextInt(200) + 51;
        int d;

        // The loop ends because d = 1 divides any c. Example: c = 120 draws d until one divides
        // it, such as d = 40, giving the answer 3.
        do {

            d = rand.nextInt(50) + 1;

        } while (c % d != 0);

        sumTextView.setText(Integer.toString(c) + " / " + Integer.toString(d));

        locationOfCorrectAnswers = rand.nextInt(4);

        answer.clear();

        int incorrectAnswer;

        for (int i = 0; i < 4; i++) {

            if (i == locationOfCorrectAnswers) {

                answer.add(c / d);


            } else {

                // Zero is rejected as an option. The first draw uses 0 to 199, while redraws in
                // the duplicate check use 0 to 250.
                incorrectAnswer = rand.nextInt(200);

                while (incorrectAnswer == c / d || incorrectAnswer==0) {
                    incorrectAnswer = rand.nextInt(200);
                }

                for (int j = i - 1; j >= 0; j--) {

                    while(incorrectAnswer==answer.get(j) || incorrectAnswer==c/d || incorrectAnswer==0){
                        incorrectAnswer = rand.nextInt(251);
                        j=i-1;
                    }



                }

                answer.add(incorrectAnswer);

            }

        }

        btna.setText(Integer.toString(answer.get(0)));
        btnb.setText(Integer.toString(answer.get(1)));
        btnc.setText(Integer.toString(answer.get(2)));
        btnd.setText(Integer.toString(answer.get(3)));

        numberOfQuestions++;

    }

    public void generateMulQuestions() {

        Random rand = new Random();

        // Factors 0 to 19 give products up to 361. The 0 to 450 draw covers 361 + 50, since wrong
        // answers must lie within 50 of the product.
        int e = rand.nextInt(20);
        int f = rand.nextInt(20);

        sumTextView.setText(Integer.toString(e) + " * " + Integer.toString(f));

        locationOfCorrectAnswers = rand.nextInt(4);

        answer.clear();

        int incorrectAnswer;

        for (int i = 0; i < 4; i++) {

            if (i == locationOfCorrectAnswers) {

                answer.add(e * f);

            } else {

                incorrectAnswer = rand.nextInt(451);

                while (incorrectAnswer == e * f || incorrectAnswer<((e*f)-50)||incorrectAnswer>(e*f)+50) {
                    incorrectAnswer = rand.nextInt(451);
                }

                for(int j=i-1; j>=0;j--){


                    while(incorrectAnswer==answer.get(j) || incorrectAnswer==(e*f) || incorrectAnswer<((e*f)-50)||incorrectAnswer>(e*f)+50){
                        incorrectAnswer = rand.nextInt(451);
                        j=i-1;
                    }

                }
                answer.add(incorrectAnswer);

            }

        }

        btna.setText(Integer.toString(answer.get(0)));
        btnb.setText(Integer.toString(answer.get(1)));
        btnc.setText(Integer.toString(answer.get(2)));
        btnd.setText(Integer.toString(answer.get(3)));

        numberOfQuestions++;

    }

    public void generateSubQuestions() {

        Random rand = new Random();

        // Both operands are 1 to 50, so the result runs from -49 to 49.
        int c = rand.nextInt(50) + 1;
        int d = rand.nextInt(50) + 1;

        sumTextView.setText(Integer.toString(c) + " - " + Integer.toString(d));

        locationOfCorrectAnswers = rand.nextInt(4);

        answer.clear();

        int incorrectAnswer;

        for (int i = 0; i < 4; i++) {

            if (i == locationOfCorrectAnswers) {

                answer.add(c - d);

            } else {

                // Wrong answers are drawn from 1 to 48 and must differ from both the result and
                // its negation, so after the sign flip below none can equal the correct value.
                incorrectAnswer = rand.nextInt(48)+1;

                while (incorrectAnswer == c - d || incorrectAnswer==(-1*(c-d))) {
                    incorrectAnswer = rand.nextInt(48)+1;
                }

                for(int j=i-1; j>=0;j--){


                    while(incorrectAnswer==answer.get(j) || incorrectAnswer==(c-d) || incorrectAnswer==(-1*(c-d))){
                        incorrectAnswer = rand.nextInt(48)+1;
                        j=i-1;
                    }


                }
                answer.add(incorrectAnswer);

            }

        }

        // wrong answers were drawn positive; flip them when the result is negative
        if ((c - d) < 0) {

            for (int i = 0; i < 4; i++) {

                if (i != locationOfCorrectAnswers) {

                    // Example: c = 10, d = 30 gives -20; a drawn wrong answer of 7 becomes -7,
                    // while the correct -20 is left alone.
                    answer.set(i, answer.get(i) * -1);

                }

            }

        }

        btna.setText(Integer.toString(answer.get(0)));
        btnb.setText(Integer.toString(answer.get(1)));
        btnc.setText(Integer.toString(answer.get(2)));
        btnd.setText(Integer.toString(answer.get(3)));

        numberOfQuestions++;

    }

    public void generateRootQuestions() {
        Random rand = new Random();

        // Redraws until g is a perfect square from 1 to 2500, so the root is 1 to 50.
        int g = rand.nextInt(2500) + 1;
        boolean quest = false;

        // g = 1 is handled apart because g / 2 is 0 there and the search loop would not run.
        if (g == 1) {
            quest = true;
        } else {

            while (quest != true) {

                // Searching up to g / 2 suffices for g >= 4; g = 2 or 3 finds nothing and is
                // redrawn.
                for (int i = 1; i <= g / 2; i++) {
                    if (i * i == g) {
                        quest = true;
                    }
                }

                if (quest == false) {
                    g = rand.nextInt(2500) + 1;
                }

            }
        }

        sumTextView.setText(getResources().getString(R.string.square_root_symbol) + Integer.toString(g));

        locationOfCorrectAnswers = rand.nextInt(4);

        answer.clear();

        int incorrectAnswer;

        for (int i = 0; i < 4; i++) {

            if (i == locationOfCorrectAnswers) {

                // Adds exactly one value, because only one k has k * k equal to g. For g = 144
                // that is 12.
                for (int k = 1; k * k <= g; k++) {
                    if (k * k == g) {
                        answer.add(k);
                    }
                }


            } else {

                // Wrong roots are drawn from 0 to 50, matching the range of true roots.
                incorrectAnswer = rand.nextInt(51);

                int root = 0;

                for (int k = 1; k * k <= g; k++) {
                    if (k * k == g) {
                        root = k;
                    }
                }

                while (incorrectAnswer == root) {
                    incorrectAnswer = rand.nextInt(51);
                }

                for(int j=i-1; j>=0;j--){


                    while(incorrectAnswer==answer.get(j) || incorrectAnswer==root){
                        incorrectAnswer = rand.nextInt(51);
                        j=i-1;
                    }

                }

                answer.add(incorrectAnswer);

            }

        }

        btna.setText(Integer.toString(answer.get(0)));
        btnb.setText(Integer.toString(answer.get(1)));
        btnc.setText(Integer.toString(answer.get(2)));
        btnd.setText(Integer.toString(answer.get(3)));

        numberOfQuestions++;
    }

    public void generatepowQuestions() {

        Random rand = new Random();

        // The exponent h is 0 to 4. At exponent 4 the base is capped at 1 to 6 (max 1296);
        // otherwise 1 to 14 (max 14^3 = 2744).
        int h = rand.nextInt(5);
        int j;

        if (h > 3) {

            do {
                j = rand.nextInt(7);
            } while (j == 0);

        } else {

            do {
                j = rand.nextInt(15);
            } while (j == 0);

        }

        sumTextView.setText(Integer.toString(j) + " ^ " + Integer.toString(h));

        locationOfCorrectAnswers = rand.nextInt(4);

        answer.clear();

        int incorrectAnswer;

        for (int i = 0; i < 4; i++) {

            if (i == locationOfCorrectAnswers) {

                int m=1;

                // Multiplies j by itself h times; h = 0 leaves m at 1.
                for(int q=h; q!=0; q--){

                    m=m*j;
                }

                answer.add(m);

            } else {

                // The bound 2767 reaches 2744 + 22, so a near value can be drawn even for the
                // largest power. For 14^3 the accepted range is 2722 to 2766, excluding 2744.
                incorrectAnswer = rand.nextInt(2767);

                int m=1;

                for(int q=h; q!=0; q--){

                    m=m*j;
                }


                while (incorrectAnswer == m || incorrectAnswer<(m-22)||incorrectAnswer>(m+22)) {
                    incorrectAnswer = rand.nextInt(2767);
                }

                for(int y=i-1; y>=0;y--){


                    while(incorrectAnswer==answer.get(y) || incorrectAnswer==m || incorrectAnswer<(m-22)||incorrectAnswer>(m+22)){
                        incorrectAnswer = rand.nextInt(2767);
                        y=i-1;
                    }

                }

                answer.add(incorrectAnswer);

            }

        }

        btna.setText(Integer.toString(answer.get(0)));
        btnb.setText(Integer.toString(answer.get(1)));
        btnc.setText(Integer.toString(answer.get(2)));
        btnd.setText(Integer.toString(answer.get(3)));

        numberOfQuestions++;

    }

    public void generatepercentQuestions() {

        Random rand = new Random();

        int k, l, h;

        // Draws k and l from 1 to 100 until k * l is a multiple of 100, so k percent of l is a
        // whole number. Example: k = 25, l = 40 gives h = 1000 and the answer 10.
        do {
            k = rand.nextInt(100) + 1;
            l = rand.nextInt(100) + 1;

            h = k * l;
        } while (h % 100 != 0 || k == 0 || l == 0);


        sumTextView.setText(Integer.toString(k) + " % " + Integer.toString(l));

        locationOfCorrectAnswers = rand.nextInt(4);

        answer.clear();

        int incorrectAnswer;

        for (int i = 0; i < 4; i++) {

            if (i == locationOfCorrectAnswers) {

                answer.add(h/100);

            } else {

                // The largest correct answer is 100 * 100 / 100 = 100, so wrong answers are drawn
                // from the same 0 to 100.
                incorrectAnswer = rand.nextInt(101);

                while (incorrectAnswer == (h/100)) {
                    incorrectAnswer = rand.nextInt(101);
                }
                for(int p=i-1; p>=0;p--){


                    while(incorrectAnswer==answer.get(p) || incorrectAnswer==(h/100)){
                        incorrectAnswer = rand.nextInt(101);
                        p=i-1;
                    }

                }
                answer.add(incorrectAnswer);

            }

        }

        btna.setText(Integer.toString(answer.get(0)));
        btnb.setText(Integer.toString(answer.get(1)));
        btnc.setText(Integer.toString(answer.get(2)));
        btnd.setText(Integer.toString(answer.get(3)));

        numberOfQuestions++;

    }


    public void generateMixedQuestions() {

        Random rand = new Random();

        // Picks one of the seven single-operation generators at random for each question. Each
        // generator increments numberOfQuestions itself.
        int option = rand.nextInt(7) + 1;

        switch (option) {
            case 1:
                generateAddQuestions();
                break;
            case 2:
                generateMulQuestions();
                break;
            case 3:
                generateSubQuestions();
                break;
            case 4:
                generateDivQuestions();
                break;
            case 5:
                generateRootQuestions();
                break;
            case 6:
                generatepowQuestions();
                break;
            case 7:
                generatepercentQuestions();
                break;
            default:
                generateAddQuestions();

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The ads SDK is initialised before setInterstailAds creates and loads the interstitial.
        AudienceNetworkAds.initialize(this);

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

        setInterstailAds();

        Intent i = getIntent();
        // A missing extra falls back to 1, the addition quiz.
        type = i.getIntExtra("type", 1);

        blackboard = findViewById(R.id.board);
        mainLayout = findViewById(R.id.LL1);
        OptionsLinearLayout1 = findViewById(R.id.LL2);
        OptionsLinearLayout2 = findViewById(R.id.LL3);
        sumTextView = findViewById(R.id.expression);
        resultTextView = findViewById(R.id.correct);
        playAgainButton = findViewById(R.id.playagain);
        pointTextView = findViewById(R.id.button6);
        timerTextView = findViewById(R.id.button5);
        Scorecard = findViewById(R.id.scorecard);
        securedmarks = findViewById(R.id.securedmarks);
        totalmarks = findViewById(R.id.totalmarks);


        btna = findViewById(R.id.button1);
        btnb = findViewById(R.id.button2);
        btnc = findViewById(R.id.button3);
        btnd = findViewById(R.id.button4);
        goback = findViewById(R.id.mainmenu);

        // Must follow the findViewById calls, since play() and the generators write to those
        // views.
        play();

        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Delegates to the back behaviour, leaving this screen.
                onBackPressed();

            }
        });

    }

    /**
     * Shared by onCreate and both restart paths. It resets score and count, restores the quiz
     * layout, builds the first question and starts a fresh timer.
     */
    public void play() {

        score = 0.0f;

        numberOfQuestions = 0.0f;

        timerTextView.setText("60s");

        pointTextView.setText("0/0");

        resultTextView.setText("");

        resultTextView.setVisibility(View.VISIBLE);

        goback.setVisibility(View.INVISIBLE);

        playAgainButton.setVisibility(View.INVISIBLE);

        mainLayout.setVisibility(View.VISIBLE);

        Scorecard.setVisibility(View.INVISIBLE);

        OptionsLinearLayout1.setVisibility(View.VISIBLE);

        OptionsLinearLayout2.setVisibility(View.VISIBLE);

        blackboard.setVisibility(View.VISIBLE);

        switch (type) {

            case 1:
                generateAddQuestions();
                break;
            case 2:
                generateMulQuestions();
                break;
            case 3:
                generateSubQuestions();
                break;
            case 4:
                generateDivQuestions();
                break;
            case 5:
                generateRootQuestions();
                break;
            case 6:
                generatepowQuestions();
                break;
            case 7:
                generatepercentQuestions();
                break;
            case 8:
                generateMixedQuestions();
                break;

        }


        // A bit over a minute with 1 s ticks. onTick truncates to whole seconds, so the display
        // counts down from 60s toward 0s, and onFinish sets 0s explicitly.
        countDownTimer = new CountDownTimer(60100, 1000) {
            @Override
            public void onFinish() {
                // Hides the board and the options, so no further taps reach choiceAnswer after
                // time is up.
                mainLayout.setVisibility(View.INVISIBLE);
                blackboard.setVisibility(View.INVISIBLE);
                OptionsLinearLayout1.setVisibility(View.INVISIBLE);
                OptionsLinearLayout2.setVisibility(View.INVISIBLE);
                goback.setVisibility(View.VISIBLE);
                playAgainButton.setVisibility(View.VISIBLE);
                Scorecard.setVisibility(View.VISIBLE);
                resultTextView.setVisibility(View.INVISIBLE);
                timerTextView.setText("0s");

                securedmarks.setText("" + Math.round(score));
                // The question still on the board was never answered, so it is left out of the
                // total.
                totalmarks.setText("" + Math.round(numberOfQuestions-1));


            }

            @Override
            public void onTick(long l) {
                timerTextView.setText(l / 1000 + "s");
            }
        }.start();

    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so onFinish does not touch the views of a destroyed activity.
        countDownTimer.cancel();
        interstitialAd.destroy();
        super.onDestroy();
    }

    public void playAgain(View view) {
        // Without a loaded ad, the quiz restarts at once. Otherwise the ad is shown and the
        // restart waits for its dismissal.
        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
            score = 0.0f;
            play();
        }
        else {
            interstitialAd.show();
            // Lets onInterstitialDismissed know the ad came from play-again and the quiz should
            // restart.
            flag=1;
        }

    }

    public void setInterstailAds(){

        // The listener is attached right after loadAd; only the dismissal callback has a body.
        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
        interstitialAd.loadAd();

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                // Restarts only when playAgain has set flag, which is never cleared back to 0.
                if(flag==1){

                    score = 0.0f;
                    play();

                }

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

    }

}
