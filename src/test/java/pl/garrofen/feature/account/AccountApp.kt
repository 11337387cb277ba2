package pl.garrofen.feature.account

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pl.garrofen.R
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.backendstub.long
import pl.garrofen.backendstub.str
import pl.garrofen.base.network.appMoshi
import pl.garrofen.feature.info.texts
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.login.ui.StartActivity
import pl.garrofen.feature.main.HomeActivity
import pl.garrofen.feature.resetpassword.ui.ResetPasswordActivity
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.feature.sharedpreferences.AppPreferencesImpl
import pl.garrofen.feature.sharedpreferences.AppPreferencesSerializer

/**
 * The account screens as a user reaches them: the app itself (its Application, Hilt graph and stored preferences) on
 * the backend stand-in, reset to its seed. Signed in, the launcher loads the user's panel and profile and hands on to
 * the home screen, whose drawer opens the account activities (fromDrawer).
 */
class AccountApp {
    val context: Application = ApplicationProvider.getApplicationContext()
    val backend: BackendStandIn = BackendStandIn.shared().also { it.reset() }
    val preferences: AppPreferences = AppPreferencesImpl(context, AppPreferencesSerializer(appMoshi()))

    fun user(login: String): JsonObject = backend.store.all("users").first { it.str("login") == login }

    /** [login]'s session, stored as a sign-in stores it. */
    fun storeSession(login: String = "anna@example.com") {
        val tokens = backend.sessions.issue(user(login).long("userId"), 1)
        preferences.accessToken = tokens.get("access_token").asString
        preferences.refreshToken = tokens.get("refresh_token").asString
        preferences.accessTokenExpirationTime = System.currentTimeMillis() + tokens.get("expires_in").asLong
    }

    /** [login] signed in, and the launcher opened: it loads the panel and profile, then moves on. */
    fun signIn(login: String = "anna@example.com"): StartActivity {
        storeSession(login)
        return launch(null)
    }

    /** The home screen's login tab, where a guest signs in: the login graph in a nav host, shown by an app activity. */
    fun loginTab(): AppCompatActivity {
        val activity = launch<ResetPasswordActivity>(null)
        val tab = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(tab)
        activity.supportFragmentManager.beginTransaction().add(tab.id, NavHostFragment.create(R.navigation.login)).commitNow()
        return activity
    }

    inline fun <reified A : Activity> launch(intent: Intent?): A =
        Robolectric.buildActivity(A::class.java, intent ?: Intent(context, A::class.java)).setup().get()

    /** The activity a finished screen hands on to, opened with the intent it was given. */
    inline fun <reified A : Activity> follow(intent: Intent): A {
        check(intent.component!!.className == A::class.java.name) { "hands on to ${intent.component}" }
        return launch(intent)
    }
}

/**
 * The next activity started (the newest), or null; the system's permission prompt (the first home screen asks for
 * notifications) is passed over, as the user answers it.
 */
fun Activity.nextScreen(): Intent? =
    shadowOf(this).nextStartedActivity?.takeUnless { it.action == "android.content.pm.action.REQUEST_PERMISSIONS" }

/** Runs the main looper until this activity starts another one: the intent it starts. */
fun Activity.handOn(): Intent {
    var next: Intent? = null
    waitUntil { next = nextScreen(); next != null }
    return next!!
}

/** Runs the main looper until the activity's nav host shows [destination]. */
fun Activity.awaitDestination(destination: Int) =
    waitUntil { Navigation.findNavController(this, R.id.navHostFragment).currentDestination?.id == destination }

fun Activity.shows(text: String) = texts(window.decorView).any { it.contains(text) }

/** The snackbar's message, once the screen shows one. */
fun Activity.snackbar(): String {
    waitUntil { findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
    return findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.text.toString()
}

fun Activity.type(input: Int, text: String) = findViewById<TextInputLayout>(input)!!.editText!!.setText(text)

fun Activity.tap(view: Int) = check(findViewById<View>(view)!!.performClick())

/** Taps the one link of this text. */
fun TextView.tapLink() {
    val text = text as Spanned
    text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(this)
}

/** Taps the row of a list that shows [text]. */
fun RecyclerView.tapRow(text: String) {
    waitUntil { (0 until childCount).any { texts(getChildAt(it)).contains(text) } }
    (0 until childCount).map(::getChildAt).first { texts(it).contains(text) }.performClick()
}

/** [login] signed in from the launcher to the home screen, whose drawer item [item] opens the account screen [A]. */
inline fun <reified A : Activity> AccountApp.fromDrawer(item: Int, login: String = "anna@example.com"): A {
    val home = follow<HomeActivity>(signIn(login).handOn())
    home.findViewById<com.google.android.material.navigation.NavigationView>(R.id.slideNavView)!!.menu.performIdentifierAction(item, 0)
    return follow(home.handOn())
}

/** A guest's home screen, as the launcher hands on to it, with the row [row] of its More tab tapped. */
fun AccountApp.fromMoreTab(row: Int): HomeActivity {
    val home = follow<HomeActivity>(launch<StartActivity>(null).handOn())
    home.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.more
    waitUntil { home.findViewById<RecyclerView>(R.id.moreRecyclerView) != null }
    home.findViewById<RecyclerView>(R.id.moreRecyclerView)!!.tapRow(context.getString(row))
    return home
}
