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

            // A view of the URL whose selector is the app-browser category, so the tap opens the
            // link in a browser rather than in any app claiming the URL.
            Intent selectorIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(text));
            selectorIntent.setSelector(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_BROWSER));

            // Any failure to launch, such as no browser installed, is swallowed and the tap does
            // nothing.
            view.getContext().startActivity(selectorIntent);
        } catch (Exception e) {

        }
    }
}
