/*
 * Inflates the app's navigation graphs in a test and looks up where a destination's action leads.
 */
package pl.garrofen.feature.meals

import androidx.fragment.app.FragmentActivity
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import org.robolectric.Robolectric

/** A navigation graph of the app as NavHostFragment inflates it (fragments, dialogs, activities, nested graphs). */
fun inflateNavGraph(graphId: Int): NavGraph {
    // A set-up Robolectric activity supplies the context and the fragment manager that the
    // navigators need.
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    // Inflation needs a navigator for every element kind the graph uses: graphs, activities,
    // fragments and dialogs.
    val provider = NavigatorProvider().apply {
        addNavigator(NavGraphNavigator(this))
        addNavigator(ActivityNavigator(activity))
        // Fragments would go into the activity's content view, but this function only inflates, so
        // none are shown.
        addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content))
        addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
    }
    return NavInflater(activity, provider).inflate(graphId)
}

/** Where an action of a destination leads. */
fun NavGraph.target(from: Int, action: Int): NavDestination? =
    findNode(from)?.getAction(action)?.destinationId?.let { findNode(it) }
