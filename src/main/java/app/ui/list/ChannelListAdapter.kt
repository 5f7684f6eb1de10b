/*
 * Binds a list of live streams to channel rows and lets the user mark or unmark each stream as a
 * favourite in SQLite. It also filters the list by name or number. The filter always reads
 * originalData and writes its result into filteredData. getView, getCount and getItem all read
 * filteredData. For each row, getView reads the user id and app type from the
 * "loginprefsmultiuser" preferences, asks ChannelDatabase whether the stream is a favourite, and
 * reads the currently playing id from a separate preferences file. emptyView must be assigned
 * before a filter publishes, or its show/hide step is skipped.
 */
package app.ui.list

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.core.config.AppSettings
import app.model.ChannelInfo
import app.model.LiveStream
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import app.model.db.CategoryDatabase
import app.model.database.ChannelDatabase
import com.iptvBlinkPlayertest.R

/**
 * filteredData and originalData start as the same list instance, so until a filter runs, every
 * stream in the given list is shown.
 */
class ChannelListAdapter(private val context: Context, data: ArrayList<LiveStream>) : BaseAdapter(), Filterable {
    var filteredData: ArrayList<LiveStream>? = data
    private var originalData: ArrayList<LiveStream> = data
    private val filter: ChannelFilter = ChannelFilter()
    var emptyView: TextView? = null
    val database : ChannelDatabase
    /**
     * Overwritten on each getView call for non-m3u rows with the id saved under
     * "currentlyPlayingVideo", or "" when none is saved.
     */
    var currentlyPlaying : String? = null
    /**
     * Holds the holder of the row most recently bound by getView. The favourite click listener
     * reads this field when the click happens.
     */
    var holder: ViewHolder? = null
    init{
        LayoutInflater.from(context)
        database = ChannelDatabase(context)
        var db : CategoryDatabase = CategoryDatabase(context)
    }
    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var newConvertView = convertView
        // A fresh row is inflated and its views are looked up once, then stored as the tag.
        // Recycled rows take their holder back from that tag instead of searching the layout
        // again.
        if (newConvertView == null) {
            try {
                val inflater: LayoutInflater? = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                newConvertView = inflater!!.inflate(R.layout.channel_list, null)
                holder = ViewHolder()
                holder!!.numberView = newConvertView!!.findViewById<View>(R.id.tv_channel_number) as TextView
                holder!!.nameView = newConvertView.findViewById<View>(R.id.list_view) as TextView
                holder!!.logoView= newConvertView.findViewById<View>(R.id.tv_logo) as ImageView
                val ll: LinearLayout = newConvertView.findViewById<View>(R.id.ll_list_view) as LinearLayout
                holder!!.favouriteView  = newConvertView.findViewById<View>(R.id.iv_favourite) as ImageView
                holder!!.playingView =newConvertView. findViewById<View>(R.id.tv_currently_playing) as ImageView
                val cv: LinearLayout = newConvertView.findViewById<View>(R.id.cv_main) as LinearLayout
                newConvertView.tag = holder
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }else {
            holder = newConvertView.tag as ViewHolder
        }
        try {
            holder!!.nameView?.text = filteredData!![position].getName()
            // A stream id that is not a whole number becomes -1. That -1 is then used as the key
            // for the favourite lookup, removal and insert.
            var channelId   = try {
                Integer.parseInt(filteredData!![position].getStreamId()!!)
            } catch (e: NumberFormatException) {
                -1
            }
            var channelData: ArrayList<ChannelInfo>? = ArrayList()
            var data: SharedPreferences = context.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE)
            // The favourite icon, channel number and playing marker are set only when the stored
            // app type is not "m3u". A missing key counts as "api" and so takes this branch.
            if(!data.getString("current_app_type","api").equals("m3u")) {
                val categoryId = filteredData!![position].getCategoryId()
                data = context.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE)
                channelData = database.getChannels(
                    channelId!!, categoryId!!,
                    "live", data.getInt("userID", -1)
                )!!

                // A non-empty result from getChannels for this stream, category, "live" type and
                // user means the stream is already a favourite, so the filled heart is shown.
                if (channelData!!.size > 0) {
                    holder!!.favouriteView!!.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_filled_heart_live));
                } else {
                    holder!!.favouriteView!!.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_unfilled_heart));
                }
                var prefs = context.getSharedPreferences("currentlyPlayingVideo", Context.MODE_PRIVATE)
                currentlyPlaying =
                    prefs.getString("currentlyPlayingVideo", "")

                holder!!.numberView?.text = filteredData!![position].getNumber()

                // The marker appears only when a saved id exists, equals this stream's id as text,
                // and AppSettings.sideMenu is true. For example, a saved "1234" and stream id
                // "1234" select the name and show the icon; a saved "" hides it.
                if(currentlyPlaying != "" && currentlyPlaying == filteredData!![position].getStreamId().toString() && AppSettings.sideMenu){
                    holder!!.nameView!!.isSelected = true
                    holder!!.playingView!!.visibility=View.VISIBLE
                }else{
                    holder!!.nameView!!.isSelected = false
                    holder!!.playingView!!.visibility=View.GONE
                }
            }
            // A null or empty icon URL shows the white placeholder. Any other URL is loaded by
            // Picasso, resized to 80 by 55, with the same placeholder shown while it loads.
            if (filteredData!![position].getStreamIcon() == null || filteredData!![position].getStreamIcon()!!.equals("")) {
                holder!!.logoView!!.setImageDrawable(
                    context.getResources().getDrawable(
                        R.drawable.logo_placeholder_white,
                        null
                    )
                )
            }else {
                val url: String = filteredData!![position].getStreamIcon()!!
                val picasso: Picasso = Picasso.with(context)
                val builder: RequestCreator = picasso.load(url)
                builder.resize(80, 55)
                builder.placeholder(R.drawable.logo_placeholder_white)
                builder.into(holder!!.logoView, null)
            }

            //******************************************************************************************************************************
            //onclick listener for toggling the channel as a favourite. Adds to or removes from favourites in the SQLite DB
            //******************************************************************************************************************************

            holder!!.favouriteView!!.setOnClickListener {
                // The favourite state is queried again at click time rather than read from the
                // icon, so the toggle follows what the database currently holds.
                data = context.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE)

                channelData = database.getChannels(channelId,filteredData!![position].getCategoryId()!!,"live",
                    data.getInt("userID", -1))

                // A matching row means this click removes the favourite, matched by stream id and
                // user id, and switches the icon to the unfilled heart.
                if (channelData != null && channelData!!.size > 0) {
                    holder!!.favouriteView!!.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_unfilled_heart));
                    val categoryId = filteredData!![position].getCategoryId()!!
                    val streamType = filteredData!![position].getStreamType()!!
                    data = context.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE)
                    database.removeFavourite(channelId,data.getInt("userID", -1))
                }else{
                    holder!!.favouriteView!!.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_filled_heart_live));
                    val categoryId = filteredData!![position].getCategoryId()!!
                    val num = filteredData!![position].getNumber()
                    val name = filteredData!![position].getName()
                    data = context.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE)
                    val userId = data.getInt("userID", -1)
                    try {
                        // The favourite is added as a new "live" row in iptv_favourites, keyed by
                        // stream, category and user, and the connection is closed afterwards. An
                        // SQLiteException is ignored, and the icon stays filled.
                        database.sqliteDatabase = database.writableDatabase
                        val values = ContentValues()
                        values.put("type", "live")
                        values.put("streamID", channelId)
                        values.put("categoryID", categoryId)
                        values.put("name", name)
                        values.put("user_id_referred", userId)
                        values.put("num", num)
                        database.sqliteDatabase?.insert("iptv_favourites", null, values)
                        database.sqliteDatabase?.close()
                    } catch (e: SQLiteException) {
                    }
                }
                // Redrawing the list makes getView query the database again, so every visible
                // heart matches the stored favourites.
                notifyDataSetChanged()
            }
        }catch(e:Exception){
            e.printStackTrace()
        }
        return newConvertView!!
    }

    override fun getCount(): Int {
        // Counts only the streams that passed the last filter, or the whole list before any filter
        // has run.
        return filteredData!!.size
    }

    override fun getFilter(): Filter {
        return filter
    }

    override fun getItem(position: Int): Any {
        return filteredData!![position]
    }

    override fun getItemId(position: Int): Long {
        // The row id is simply the position, so it is not stable once filtering reorders or
        // shrinks the list.
        return position.toLong()
    }

    class ViewHolder {
        var numberView: TextView? = null
        var nameView: TextView? = null
        var logoView: ImageView?=null
        var playingView: ImageView? = null
        var favouriteView: ImageView? =null
    }


    private inner class ChannelFilter : Filter() {
        /**
         * Runs on Filter's worker thread and always scans the full originalData, so typing more
         * characters does not narrow an earlier result. A stream matches when its lowercased name
         * contains the lowercased text, or its number contains that text. For example, "bb"
         * matches "BBC One" and "10" matches number "101".
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            var charSequence: CharSequence = constraint
            charSequence = charSequence.toString().toLowerCase()
            val filterResults = FilterResults()

            val listArrayList = ArrayList<LiveStream>(originalData.size)

            for (listModel in originalData) {
                if(listModel.getName()!!.toLowerCase().contains(charSequence.toString()) || listModel.getNumber()!!.contains(charSequence.toString())){
                    listArrayList.add(listModel)
                }
            }
            filterResults.values = listArrayList
            filterResults.count = listArrayList.size

            return filterResults
        }

        /**
         * Runs on the UI thread. It swaps in the filtered list and redraws, then shows emptyView
         * when nothing matched and hides it otherwise. If emptyView is null, the resulting
         * exception is caught after the list has already been redrawn.
         */
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            try {
                filteredData = results.values as ArrayList<LiveStream>
                notifyDataSetChanged()
                if (filteredData!!.size == 0) {
                    emptyView!!.visibility = View.VISIBLE
                } else {
                    emptyView!!.visibility = View.GONE
                }
            }catch(e:Exception){
            }
        }
    }

}
