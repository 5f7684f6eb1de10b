/*
 * Shows the video-on-demand categories from the local category database as a list on the
 * parental-control screen. onAttach first checks that the host implements the listener interface.
 * onCreateView then inflates the layout, loads every category, adds an uncategorised row when
 * movies without a category exist, and passes the list, the host activity and a font to
 * LiveCategoryAdapter. When no categories load, the list is hidden and an empty-state message is
 * shown instead. All database reads run on the main thread while the view is being built.
 */
package app.ui.parentalcontrol

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.Category
import app.model.db.CategoryDatabase
import app.ui.list.LiveCategoryAdapter
import com.iptvBlinkPlayertest.Activity.ParentalControlActivitity
import com.iptvBlinkPlayertest.R
import java.util.HashMap

class ParentalControlVodCatFragment : Fragment() {
    private var parentalActivity: ParentalControlActivitity? = null
    private var recyclerView: RecyclerView? = null
    private var emptyView: TextView? = null
    private var adapter: LiveCategoryAdapter? = null
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var typeface: Typeface? = null
    /**
     * Stays -1 until onCreateView reads the count from the database; only a positive value adds
     * the uncategorised row.
     */
    private var uncategorizedCount = -1
    private var listener: OnFragmentInteractionListener? = null
    private var progressBar: ProgressBar? = null

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        // The interface declares no members, so this acts only as a type check; a host without it
        // fails at attach time.
        listener = if (context is OnFragmentInteractionListener) {
            context
        } else {
            throw RuntimeException(
                context.toString() + " must implement OnFragmentInteractionListener"
            )
        }
    }

    public override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            requireArguments().getString("param1")
            requireArguments().getString("param2")
        }
    }

    public override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The menu stays off while the view is built and is switched back on just before
        // returning; onPrepareOptionsMenu adds nothing to it.
        setHasOptionsMenu(false)
        val rootView = inflater.inflate(R.layout.fragment_parental_control_vodcat, container, false)
        recyclerView = rootView.findViewById(R.id.my_recycler_view_vod)
        val mToolbar = rootView.findViewById<Toolbar>(R.id.parental_toolbar)
        progressBar = rootView.findViewById(R.id.pb_loader)
        emptyView = rootView.findViewById(R.id.empty_view)
        val cat: ArrayList<Category>
        val myApp = context
        val dbHandler = CategoryDatabase(myApp)
        typeface = Typeface.createFromAsset(activity?.assets, "fonts/open_sans.ttf")
        // The adapter needs the host as this activity type, so a fragment attached to any other
        // activity fails this cast.
        parentalActivity = myApp as ParentalControlActivitity?
        recyclerView?.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context)
        recyclerView?.layoutManager = layoutManager
        // If the database returns null instead of a list, this throws before any view state
        // changes, and the loader stays visible.
        cat = dbHandler.getAllCategories()!!
        uncategorizedCount =
            dbHandler.countUncategorized("-3", "movie")
        val c = Category()
        // For example, a count of 4 appends a row with id "-3" at the end of the list, while 0 or
        // the default -1 appends nothing.
        if (uncategorizedCount != 0 && uncategorizedCount > 0) {
            /*Category Name: Uncategorised*/
            c.categoryId = "-3"
            c.categoryName = resources.getString(R.string.uncategories)
            cat.add(cat.size, c)
        }

/*HashMap to track duplicate items*/
        val dups = HashMap<String, String>()

/*Keep one name per category id*/
        for (category in cat) {
            // When an id repeats, the later name overwrites the earlier one; ids "7" named "A" and
            // then "B" keep "B".
            dups[category.categoryId] = category.categoryName
        }

/*Getting duplicate free category names*/
        val myCats = dups.values.toTypedArray()
        progressBar?.visibility = View.INVISIBLE
        // The adapter receives the full list, including the uncategorised row, rather than the
        // de-duplicated names.
        if (cat.size > 0 && recyclerView != null && emptyView != null) {
            recyclerView?.visibility = View.VISIBLE
            emptyView?.visibility = View.GONE
            adapter = LiveCategoryAdapter(cat, context, parentalActivity, typeface)
            recyclerView?.adapter = adapter
        } else if (recyclerView != null && emptyView != null) {
            recyclerView?.visibility = View.GONE
            emptyView?.visibility = View.VISIBLE
            emptyView?.text = resources.getString(R.string.no_vod_cat_found)
        }
        setHasOptionsMenu(true)
        return rootView
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {}

    interface OnFragmentInteractionListener
}
