package com.dev.forexamg.expandableTextview;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Underlined blue span that opens its URL text in a browser app when tapped.
 */
public class UnderlinedClickableSpan extends ClickableSpan {

    String text;
    int type;
    String time;

    public UnderlinedClickableSpan(String urlText,int type)
    {
        this.text = urlText;
        this.type = type;
        // Assigns the field to itself, so time is always null.
        this.time=time;
    }


    @Override
    public void updateDrawState(@NonNull TextPaint ds) {

        // All types paint the same blue.
        if(type==1)
        {
            ds.setColor(Color.BLUE);
        }

        else if(type==2)
        {
            ds.setColor(Color.BLUE);
        }

        else {
            ds.setColor(Color.BLUE);
        }
        ds.setUnderlineText(true);
    }

    @Override
    public void onClick(@NonNull View view) {

        try {

            // Main selector for the app-browser category, so the tap goes to a browser rather than
            // any app claiming the URL.
            Intent selectorIntent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER);
            selectorIntent.setData(Uri.parse(text));

            // Any failure to launch, such as no browser installed, is swallowed and the tap does
            // nothing.
            view.getContext().startActivity(selectorIntent);
        } catch (Exception e) {

        }
    }
}
