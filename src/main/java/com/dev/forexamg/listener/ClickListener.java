package com.dev.forexamg.listener;

import android.view.View;

/**
 * Called with the tapped row's view and its adapter position.
 */
public interface ClickListener {
    void onClick(View view, int position);
}
