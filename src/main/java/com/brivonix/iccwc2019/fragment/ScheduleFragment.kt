/*
 * Loads the match schedule from a Firestore collection and shows it as a list. onCreateView binds
 * the views and starts a coroutine on the main thread; it waits a second and then sends the query,
 * returning before any result arrives. The result reaches the fragment through one of two nested
 * listeners that hold a reference to it. On success, each document becomes a ScheduleModel; when
 * an argument names a team, only that team's matches are kept; the rest are sorted by sno and
 * given to a new adapter. On failure, the progress bar is replaced by an error message.
 */
package com.brivonix.iccwc2019.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.firestore.QuerySnapshot

import com.brivonix.iccwc2019.R
import com.brivonix.iccwc2019.adapter.ScheduleAdapter
import com.brivonix.iccwc2019.model.ScheduleModel

import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.delay
import kotlinx.coroutines.experimental.launch

class ScheduleFragment : Fragment() {

    lateinit var listScheduleRecyclerView: RecyclerView
    lateinit var listScheduleEmpty: RelativeLayout
    lateinit var listScheduleEmptyText: TextView
    lateinit var progressBar: ProgressBar

    /**
     * A new adapter replaces this on each successful load; it stays null until the first one.
     */
    private var adapter: ScheduleAdapter? = null

    /**
     * Each successful load empties this list and fills it with its documents.
     */
    private var allItems: MutableList<ScheduleModel>? = ArrayList()
    /**
     * Holds allItems ordered by ascending sno. showSchedule's !! relies on the load listener
     * assigning this, from a non-null allItems, just before the call.
     */
    private var sortedItems: List<ScheduleModel>? = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_schedule, container, false)

        listScheduleRecyclerView = rootView.findViewById(R.id.schedule_list)
        listScheduleEmpty = rootView.findViewById(R.id.empty_schedule_layout)
        listScheduleEmptyText = rootView.findViewById(R.id.empty_schedule_text)
        progressBar = rootView.findViewById(R.id.progressBar)

        setupListAndLoad()

        return rootView
    }

    /**
     * The layout manager is set before any adapter arrives. launch(UI) runs fetchSchedule on the
     * main thread, so the delay suspends rather than blocks it.
     */
    private fun setupListAndLoad() {
        listScheduleRecyclerView.layoutManager = LinearLayoutManager(activity!!)
        launch(UI) {
            fetchSchedule()
        }
    }

    /**
     * Returns "done" as soon as the query is sent, not when data comes back. The outcome reaches
     * the fragment only through the two listeners registered here.
     */
    suspend fun fetchSchedule(): String {
        // Short pause before querying Firestore.
        delay(1000)
        val db = FirebaseFirestore.getInstance()
        val settings = FirebaseFirestoreSettings.Builder()
                .setPersistenceEnabled(true)
                .setTimestampsInSnapshotsEnabled(true)
                .build()
        db.firestoreSettings = settings
        db.collection("iccwc2019schedule")
                .get()
                .addOnCompleteListener(ScheduleLoadListener(this))
                .addOnFailureListener(ScheduleFailureListener(this))
        return "done"
    }

    /**
     * Called only from the load listener, after sortedItems is set. The progress bar stays visible
     * until this or showEmptyError runs. An empty collection gives an adapter over an empty list,
     * not the empty layout.
     */
    private fun showSchedule() {
        progressBar.visibility = View.GONE
        adapter = ScheduleAdapter(activity!!, sortedItems!!)
        listScheduleRecyclerView.adapter = adapter
    }

    /**
     * Reached only from the failure listener, which first checks that the fragment is attached, as
     * getString requires.
     */
    private fun showEmptyError() {
        progressBar.visibility = View.GONE
        listScheduleEmpty.visibility = View.VISIBLE
        listScheduleEmptyText.text = getString(R.string.error_data_net)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Keeps the fragment so the query result can be written into its lists and shown once the task
     * completes.
     */
    private class ScheduleLoadListener(private val fragment: ScheduleFragment) : OnCompleteListener<QuerySnapshot> {
        override fun onComplete(task: Task<QuerySnapshot>) {
            // Failed queries are handled by the failure listener. A fragment that has left its
            // activity shows nothing.
            if (!task.isSuccessful || fragment.activity == null) {
                return
            }
            val allDocs = task.result!!.documents
            // Clearing first means a repeated load replaces the earlier rows instead of appending
            // to them.
            fragment.allItems?.clear()
            // TeamMatchesActivity hands on a team's code: only that team's fixtures are kept.
            val team = fragment.arguments?.getString("teamShrt")
            for (document in allDocs) {
                val data = document.data
                // Every field goes through toString. SNo must read as an integer, since toInt
                // throws otherwise, and getValue throws when a document lacks one of these keys.
                val model = ScheduleModel(
                        data?.getValue("SNo").toString().toInt(),
                        data?.getValue("Date").toString(),
                        data?.getValue("TeamA").toString(),
                        data?.getValue("TeamB").toString(),
                        data?.getValue("TeamAShrt").toString(),
                        data?.getValue("TeamBShrt").toString(),
                        data?.getValue("Time").toString(),
                        data?.getValue("DN").toString(),
                        data?.getValue("Stadium").toString()
                )
                // With no argument, every match is kept. With team "AB", a match between AB and CD
                // stays, and one between CD and EF is dropped.
                if (team == null || model.teamAShrt == team || model.teamBShrt == team) {
                    fragment.allItems?.add(model)
                }
            }
            // sortedWith returns a new, stable-sorted list, so allItems keeps document order; sno
            // values 3, 1, 2 become 1, 2, 3.
            fragment.sortedItems = fragment.allItems?.sortedWith(ScheduleOrderComparator())
            fragment.showSchedule()
        }

        /**
         * Orders by sno, ascending. Models with equal sno keep their relative order, because the
         * sort is stable.
         */
        private class ScheduleOrderComparator : Comparator<ScheduleModel> {
            override fun compare(firstSchedule: ScheduleModel?, secondSchedule: ScheduleModel?): Int {
                return compareValues(firstSchedule!!.sno, secondSchedule!!.sno)
            }
        }
    }

    /**
     * Handles a failed query. It shows the error only while the fragment is still attached to an
     * activity.
     */
    private class ScheduleFailureListener(private val fragment: ScheduleFragment) : OnFailureListener {
        override fun onFailure(e: Exception) {
            if (fragment.activity != null) fragment.showEmptyError()
        }
    }
}
