package com.ralbevel.science.notes.research.methods.obeserve.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ralbevel.science.notes.research.methods.R;

/**
 * Shows the reading or play page that a tapped row asks for; the page's Exit finishes this
 * activity and the list is there again.
 */
public class PlayPageActivity extends BaseActivity {

    public static final String PAGE = "page";
    public static final String MUSIC = "music";
    public static final String CLASS = "class";
    public static final String ID = "id";
    public static final String FILENAME = "filename";
    public static final String URL = "url";

    /**
     * page is MUSIC, CLASS or null for a reading page; a reading page also takes URL and may take
     * FILENAME.
     */
    public static Intent intent(Context context, String page, int id) {
        return new Intent(context, PlayPageActivity.class).putExtra(PAGE, page).putExtra(ID, id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playpage);
        if (savedInstanceState != null) {
            return; // the manager restores the page's fragment, which keeps its own values
        }
        Intent intent = getIntent();
        String page = intent.getStringExtra(PAGE);
        int id = intent.getIntExtra(ID, 1);
        String url = intent.getStringExtra(URL);
        Fragment fragment;
        if (MUSIC.equals(page)) {
            fragment = new PlaysubPage(id);
        } else if (CLASS.equals(page)) {
            fragment = new PlayClasssubPage(id);
        } else if (intent.hasExtra(FILENAME)) {
            fragment = new PlayYogasubPage(intent.getStringExtra(FILENAME), id, url);
        } else {
            fragment = new PlayYogasubPage(id, url);
        }
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
    }
}
