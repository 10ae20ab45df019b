package app.common.ui.fragment.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.common.sdk.ui.screen.Screen
import app.core.shared.router.NavigationRouter
import app.core.shared.router.commands.NavigateCommand
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import client.util.common.base.helpers.FragmentKeyUtils
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.Qualifier

/**
 * Where a fragment opens screens for a result: results come back to the fragment.
 */
class NavigationHost(private val router: NavigationRouter) {

    /** Opens the screen; its result comes back with the request code. */
    fun navigateForResult(destination: Screen, requestCode: Int) =
        router.executeForResult(NavigateCommand(destination, null, false), requestCode)
}

/**
 * The navigation host of this fragment within the activity's container [containerId].
 *
 * @throws IllegalStateException when the activity has no such container.
 */
fun Fragment.findNavigationHost(containerId: Int): NavigationHost {
    // Only the container's presence is checked; the host does not keep containerId. The message
    // lambda runs only on failure, so the resource name is looked up only then.
    checkNotNull(requireActivity().findViewById<View>(containerId)) {
        "The activity has no container ${resources.getResourceName(containerId)}"
    }
    // Each call builds a new router on this fragment, so results come back to this fragment's
    // onActivityResult.
    return NavigationHost(navigationRouter())
}

/** The router that opens screens from this fragment. */
fun Fragment.navigationRouter(): NavigationRouter = NavigationRouter(this)

/** Opens the screen on top of the current one. */
fun NavigationRouter.navigate(destination: Screen) = execute(NavigateCommand(destination, null, false))

/**
 * Creates the binder that Koin declares under [key] for the inflater and container, lets
 * [setup] prepare it and returns its root view.
 */
fun <B : DeveloperMenuBinder> Fragment.inflate(
    key: Qualifier,
    inflater: LayoutInflater,
    container: ViewGroup?,
    setup: (B) -> Unit
): View {
    // The cast is unchecked. The caller must ask for the binder type that Koin declares under key,
    // or a ClassCastException surfaces where the binder is used as B.
    @Suppress("UNCHECKED_CAST")
    val binder = getKoin().get<DeveloperMenuBinder>(DeveloperMenuBinder::class, key) {
        // The inflater and the nullable container become the binder's construction parameters, in
        // this order.
        parametersOf(inflater, container)
    } as B
    // setup runs before the root is returned, so the binder is ready before the view is attached.
    setup(binder)
    return binder.root
}

/** Hides the soft keyboard the view's window shows ([FragmentKeyUtils.hideKeyboard]). */
fun View.hideKeyboard() = FragmentKeyUtils.hideKeyboard(this)

/**
 * Styles the action bar over a collapsing toolbar: the collapsing layout shows the title, so
 * the action bar's own title and up button show only when asked.
 */
fun AppCompatActivity.styleCollapsingToolbar(showTitle: Boolean, showHomeAsUp: Boolean) {
    // Nothing happens when the activity has no support action bar.
    supportActionBar?.let {
        it.setDisplayShowTitleEnabled(showTitle)
        it.setDisplayHomeAsUpEnabled(showHomeAsUp)
    }
}
