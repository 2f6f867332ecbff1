package com.dev.forexamg

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.Backend
import com.dev.forexamg.activity.SignInActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** The backend replacement, started once in this JVM, with the app's API base pointed at it. */
object TestBackend {
    /** Its socket.io port is 3001, where the app's socket_url points; -Dbackend.socket.port=0 frees it for a parallel run. */
    val backend: Backend by lazy {
        // Port 0 lets the OS pick a free HTTP port. The property is set inside also, so it already
        // holds when a caller first gets the lazy value.
        Backend(0, Integer.getInteger("backend.socket.port", 3001)).also {
            it.start()
            System.setProperty("forexamg.api.url", it.url())
        }
    }

    /** Runs the main looper until [done] holds (Volley answers on its own threads), for 10 s at most. */
    fun waitFor(done: () -> Boolean) {
        // The wait is measured in wall time, because replies come from Volley's threads, not from
        // the looper's clock.
        val end = System.currentTimeMillis() + 10_000
        // done is checked before any idle, so a condition that already holds returns at once.
        while (!done()) {
            // After 10 s this throws IllegalStateException("timed out") and fails the test.
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            // Replies are posted to the main looper, and only idle runs them.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Runs [block] while [endpoint] fails with HTTP 500, or answers [reply] when it is given. */
    fun <T> broken(endpoint: String, reply: String? = null, block: () -> T): T {
        backend.breakEndpoint(endpoint, reply)
        try {
            return block()
        } finally {
            // This runs even when block throws, so a failing test leaves no broken endpoint for
            // the tests after it.
            backend.mendEndpoints()
        }
    }

    /** Leaves the screen for another through the back stack and comes back: the same fragment makes a new view. */
    fun recreateView(main: MainActivity) {
        // A blank Fragment on the back stack takes the container and destroys the current
        // fragment's view. Popping it makes that fragment create its view again.
        main.supportFragmentManager.beginTransaction().replace(R.id.fragment_container, Fragment()).addToBackStack(null).commit()
        // Each idle lets the commit or the pop run before the next step.
        shadowOf(Looper.getMainLooper()).idle()
        main.supportFragmentManager.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A pull, as SwipeRefreshLayout makes it: the spinner turns and the listener runs. */
    fun pull(layout: SwipeRefreshLayout) {
        // Setting isRefreshing alone never calls the listener. It is read from the private
        // mListener field and called directly.
        layout.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    private var accounts = 0

    /**
     * Makes an account in the backend, paid for plan [planId] ("1" VIP, "2" VVIP) through the replacement's own
     * call unless it is null (a plan that ended in January 2024 when [expired]), credited with [credit], and signs
     * it in through the app's sign-in screen; returns its UserID.
     */
    fun signIn(planId: String? = "1", email: String = "user${++accounts}@test.com", expired: Boolean = false, credit: Int = 0): String {
        val id = backend.addUser(email, "secret123", "Ann", "Lee", 1)
        // A fixed past period keeps the plan expired whatever day the test runs. Otherwise the
        // plan began yesterday and runs 30 more days.
        if (planId != null && expired) backend.markPaid(id, planId, "2024-01-01", "2024-01-31")
        else if (planId != null) backend.markPaid(id, planId, LocalDate.now().minusDays(1).toString(), LocalDate.now().plusDays(30).toString())
        // A credit of 0 or less adds nothing.
        if (credit > 0) backend.addCredit(id, credit, "Referral bonus")
        val screen = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        // Activities started during setup are cleared, so the wait below sees only the one the
        // sign-in starts.
        shadowOf(screen).clearNextStartedActivities()
        screen.findViewById<EditText>(R.id.edit_email).setText(email)
        screen.findViewById<EditText>(R.id.edit_password).setText("secret123")
        screen.findViewById<View>(R.id.btn_sign_in).performClick()
        // peek leaves the started intent in place for the caller to read.
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        return id
    }
}
