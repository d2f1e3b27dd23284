/*
 * Lists the wall's cached gifts by title and passes a tapped gift to AppWallManager.onGiftClicked.
 * The list is a snapshot taken in onCreate, so each row's position matches its index in gifts.
 */
package com.ijoysoft.appwall.display;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import ads.view.R;
import app.wall.AppWallManager;
import app.wall.GiftEntity;

/**
 * The gift page: the wall's gifts by title; tapping one clicks it.
 */
public class GiftActivity extends Activity implements AdapterView.OnItemClickListener {

    private List<GiftEntity> gifts;

    /**
     * Opens the page with the list at the given position.
     */
    public static void open(Context context, int position) {
        Intent intent = new Intent(context, GiftActivity.class).putExtra("position", position);
        // Starting an activity from a context that is not an activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appwall_gift_activity);
        // getGifts returns a copy, so later changes to the cache do not shift the gifts under the
        // shown titles.
        gifts = AppWallManager.getInstance().getAdLoader().getGifts();
        List<String> titles = new ArrayList<>();
        for (GiftEntity gift : gifts) {
            titles.add(gift.getTitle());
        }
        ListView list = findViewById(R.id.appwall_gift_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(this);
        // The position comes from open's extra, and is 0 when the page was started without it.
        list.setSelection(getIntent().getIntExtra("position", 0));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the same snapshot, in the same order, that the titles were built
        // from.
        AppWallManager.getInstance().onGiftClicked(gifts.get(position));
    }
}
