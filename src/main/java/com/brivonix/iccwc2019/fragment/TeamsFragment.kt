/*
 * Loads the list of teams from a Firestore collection and shows it ordered by sno. onCreateView
 * binds the views and launches a coroutine on the main thread; it waits a second, then sends the
 * query without waiting for the answer. A nested completion listener holding the fragment turns
 * each document into a TeamsModel, sorts the list and sets a new adapter. A failure listener
 * instead hides the progress bar and shows an error message. Unlike the schedule list, no argument
 * filters the rows, so every document becomes a row.
 */
package com.brivonix.iccwc2019.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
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
import com.brivonix.iccwc2019.adapter.TeamAdapter
import com.brivonix.iccwc2019.model.TeamsModel

import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.delay
import kotlinx.coroutines.experimental.launch

class TeamsFragment : Fragment() {

    lateinit var listTeamsRecyclerView: RecyclerView
    lateinit var listTeamsEmpty: RelativeLayout
    lateinit var listTeamsEmptyText: TextView
    lateinit var progressBar: ProgressBar

    /**
     * Replaced by a new adapter on each successful load; null before the first one.
     */
    private var adapter: TeamAdapter? = null

    /**
     * Each successful load empties this list and fills it with its documents.
     */
    private var allItems: MutableList<TeamsModel>? = ArrayList()
    /**
     * Holds allItems sorted by ascending sno. The load listener assigns it just before showTeams
     * reads it with !!.
     */
    private var sortedItems: List<TeamsModel>? = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_teams, container, false)

        listTeamsRecyclerView = rootView.findViewById(R.id.teams_list)
        listTeamsEmpty = rootView.findViewById(R.id.empty_teams_layout)
        listTeamsEmptyText = rootView.findViewById(R.id.empty_teams_text)
        progressBar = rootView.findViewById(R.id.progressBar)

        setupListAndLoad()

        return rootView
    }

    /**
     * Sets the layout manager before any adapter exists, then runs fetchTeams in a main-thread
     * coroutine so the one-second delay suspends instead of blocking.
     */
    private fun setupListAndLoad() {
        listTeamsRecyclerView.layoutManager = LinearLayoutManager(activity!!)
        launch(UI) {
            fetchTeams()
        }
    }

    /**
     * Returns "done" right after the query is sent. The teams are shown later, by whichever
     * listener the task calls.
     */
    suspend fun fetchTeams(): String {
        // Short pause before querying Firestore.
        delay(1000)
        val db = FirebaseFirestore.getInstance()
        val settings = FirebaseFirestoreSettings.Builder()
                .setPersistenceEnabled(true)
                .setTimestampsInSnapshotsEnabled(true)
                .build()
        db.firestoreSettings = settings
        db.collection("iccwc2019teams")
                .get()
                .addOnCompleteListener(TeamsLoadListener(this))
                .addOnFailureListener(TeamsFailureListener(this))
        return "done"
    }

    /**
     * Only the load listener calls this, after sortedItems is set. A collection with no documents
     * yields an empty list here, not the empty layout.
     */
    private fun showTeams() {
        progressBar.visibility = View.GONE
        adapter = TeamAdapter(activity!!, sortedItems!!)
        listTeamsRecyclerView.adapter = adapter
    }

    /**
     * Only the failure listener calls this, once it has confirmed the fragment is attached, so
     * getString has a context.
     */
    private fun showEmptyError() {
        progressBar.visibility = View.GONE
        listTeamsEmpty.visibility = View.VISIBLE
        listTeamsEmptyText.text = getString(R.string.error_data_net)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Holds the fragment so the completed query can fill its lists and show them.
     */
    private class TeamsLoadListener(private val fragment: TeamsFragment) : OnCompleteListener<QuerySnapshot> {
        override fun onComplete(task: Task<QuerySnapshot>) {
            // Failed queries are handled by the failure listener. A fragment that has left its
            // activity shows nothing.
            if (!task.isSuccessful || fragment.activity == null) {
                return
            }
            val allDocs = task.result!!.documents
            // Emptied first so a repeated load replaces the earlier rows rather than adding
            // duplicates.
            fragment.allItems?.clear()
            for (document in allDocs) {
                val data = document.data
                Log.d("Robin", "" + document.data)
                // Each field is read with getValue, which throws if the key is missing. SNo is
                // converted with toInt, which throws unless its text is an integer.
                val model = TeamsModel(
                        data?.getValue("SNo").toString().toInt(),
                        data?.getValue("Team").toString(),
                        data?.getValue("TeamShrt").toString()
                )
                fragment.allItems?.add(model)
            }
            // Produces a new sorted list and leaves allItems in document order; sno values 2, 3, 1
            // come out as 1, 2, 3.
            fragment.sortedItems = fragment.allItems?.sortedWith(TeamsOrderComparator())
            fragment.showTeams()
        }

        /**
         * Compares teams by sno only; teams with equal sno keep their document order.
         */
        private class TeamsOrderComparator : Comparator<TeamsModel> {
            override fun compare(firstTeam: TeamsModel?, secondTeam: TeamsModel?): Int {
                return compareValues(firstTeam!!.sno, secondTeam!!.sno)
            }
        }
    }

    /**
     * Handles a failed query by showing the error only while the fragment is attached to an
     * activity.
     */
    private class TeamsFailureListener(private val fragment: TeamsFragment) : OnFailureListener {
        override fun onFailure(e: Exception) {
            if (fragment.activity != null) fragment.showEmptyError()
        }
    }
}
