/*
 * Each time the view is created, it inflates a fresh binding, turns on JavaScript, keeps
 * navigation inside the WebView and loads the LOAD_URL argument.
 */
package com.dev.forexamg.frgment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.dev.forexamg.databinding.FragmentWebUrlDisplayBinding

/**
 * Shows the page passed in the "LOAD_URL" argument (trading chart, economic calendar).
 */
class WebUrlDisplayFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is local, so the fragment holds no reference to the view after onCreateView
        // returns.
        val binding = FragmentWebUrlDisplayBinding.inflate(inflater, container, false)
        binding.webviewUrlShow.settings.javaScriptEnabled = true
        binding.webviewUrlShow.webViewClient = WebViewClient()
        // With no arguments or no LOAD_URL key, loadUrl still runs, with an empty string.
        binding.webviewUrlShow.loadUrl(arguments?.getString("LOAD_URL") ?: "")
        return binding.root
    }
}
