package com.valvidex.verbMate.activities;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;

import com.valvidex.verbMate.R;
import com.valvidex.verbMate.roomAndViewModel.PracticeCard;
import com.valvidex.verbMate.roomAndViewModel.Verb;
import com.valvidex.verbMate.roomAndViewModel.VerbViewModel;
import com.valvidex.verbMate.viewModels.MainViewModel;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Home screen: the verb book, which shows a random verb with a random tense group while it is open,
 * and the entries to the other screens.
 */
public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";
    public static final String CHANNEL_ID = "verb_of_the_day_channel";

    private MainViewModel mMainViewModel;
    private VerbViewModel mVerbViewModel;
    private SharedPreferences mSharedPreferences;
    private TextView tvVerbBook;
    private Button btnBook;
    private boolean mHasCustomCards;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        createNotificationChannel();

        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        mMainViewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        mVerbViewModel = ViewModelProviders.of(this).get(VerbViewModel.class);

        tvVerbBook = findViewById(R.id.main_verb_book);
        btnBook = findViewById(R.id.main_book_button);
        btnBook.setOnClickListener(v -> {
            mMainViewModel.setBookOpen(!mMainViewModel.isBookOpen());
            showBook();
        });
        findViewById(R.id.main_next_verb).setOnClickListener(v -> showBook());
        findViewById(R.id.main_verb_list).setOnClickListener(v -> startActivity(new Intent(this, VerbListActivity.class)));
        findViewById(R.id.main_custom_drill).setOnClickListener(v ->
                startActivity(new Intent(this, CustomVerbDrillActivity.class)));
        findViewById(R.id.main_settings).setOnClickListener(v ->
                startActivity(new Intent(this, SettingsActivity.class)));
        findViewById(R.id.main_community).setOnClickListener(v ->
                startActivity(new Intent(this, CommunityActivity.class)));
        findViewById(R.id.main_card_list).setOnClickListener(v ->
                startActivity(new Intent(this, PracticeCardListActivity.class)));
        mVerbViewModel.getAllCustomPracticeCards().observe(this, cards -> mHasCustomCards = !cards.isEmpty());
        findViewById(R.id.main_worst_cards).setOnClickListener(v -> drillTenWorstCards());
        showBook();
    }

    /**
     * Drills the ten checked cards with the lowest scores, only default ones while the user has no
     * cards of their own.
     */
    private void drillTenWorstCards() {
        ArrayList<PracticeCard> cards = mHasCustomCards ? mVerbViewModel.getTenWorstCards()
                : mVerbViewModel.getTenWorstDefaultCards();
        if (cards.isEmpty()) {
            Toast.makeText(this, getString(R.string.card_list_no_checked_cards), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, PracticeCardDrillActivity.class);
        intent.putParcelableArrayListExtra("practice_cards", cards);
        startActivityForResult(intent, PracticeCardListActivity.CARD_DRILL);
    }

    /**
     * A finished card drill hands back its cards with their new scores; leaving it early does not.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PracticeCardListActivity.CARD_DRILL && resultCode == RESULT_OK) {
            ArrayList<PracticeCard> results = data.getParcelableArrayListExtra("drill_results");
            mVerbViewModel.update(results);
        }
    }

    /**
     * An open book shows the next random verb with one of its tense groups; a closed one its cover.
     */
    private void showBook() {
        if (!mMainViewModel.isBookOpen()) {
            tvVerbBook.setText(R.string.main_book_cover);
            btnBook.setText(R.string.main_open_book);
            return;
        }
        // Each verb is shown once until the list of infinitives runs out, then it is filled again.
        // A verb the user added has a translation only in the language it was added in, so one
        // without a translation in the chosen language is passed over.
        String language = mSharedPreferences.getString(getString(R.string.language_selector), "en");
        Verb verb;
        do {
            if (mMainViewModel.getVerbList().isEmpty()) {
                mMainViewModel.setVerbList(new LinkedList<>(mVerbViewModel.getAllVerbsMapped().keySet()), language);
            }
            verb = mVerbViewModel.getVerb(mMainViewModel.randomizeVerbs());
        } while (verb.getTranslations().get(language) == null);
        LinkedList<Verb> verbs = new LinkedList<>();
        verbs.add(verb);
        mMainViewModel.setVerbs(verbs);
        tvVerbBook.setText(mMainViewModel.randomVerbAndTenseFormatted());
        btnBook.setText(R.string.main_close_book);
    }

    /**
     * The channel that VerbOfTheDay posts the daily verb on; creating it again changes nothing.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.channel_name), NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(getString(R.string.channel_description));
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }
}
