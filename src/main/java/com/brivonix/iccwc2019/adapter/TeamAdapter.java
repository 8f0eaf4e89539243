/*
 * Fills a RecyclerView with one row per team plus a banner ad row at adapter position 1, counting
 * and shifting positions the same way as the schedule adapter. Each team row shows a flag drawable
 * chosen from the team's short code through CountryFlags, along with the team's full name. Tapping
 * the row starts TeamMatchesActivity, passing the name and the short code as extras. The
 * constructor's Activity supplies the resources and starts that screen, and its list is read by
 * reference on every bind.
 */
package com.brivonix.iccwc2019.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.brivonix.iccwc2019.R;
import com.brivonix.iccwc2019.activity.TeamMatchesActivity;
import com.brivonix.iccwc2019.model.TeamsModel;
import com.brivonix.iccwc2019.util.CountryFlags;

import java.util.List;

public final class TeamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference; a null or empty list makes the adapter report no rows.
     */
    private List<TeamsModel> dataSet;
    private final Activity activity;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_AD = 1;
    /**
     * Companion has no members and a private constructor, so this field holds the one instance the
     * adapter makes.
     */
    public static final Companion Companion = new Companion();
    
    public static final class Companion {
        private Companion() {
        }
    }
    
    @Override
    public int getItemCount() {
        if (this.dataSet != null) {
            // An empty list returns 0 so the ad never shows alone; otherwise one slot is added for
            // the ad, e.g. 16 teams give 17 positions.
            return this.dataSet.isEmpty() ? 0 : this.dataSet.size() + 1;
        }
        return 0;
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Declared final so the click listener below captures the model bound at this position.
        final TeamsModel teamModel;
        int viewType;
        viewType = this.getItemViewType(position);
        if (viewType == TYPE_AD) {
            AdRequest adRequest = new AdRequest.Builder().build();
            AdView adView = ((TeamAdViewHolder) holder).getAdView();
            // A new AdRequest is issued on every bind, so a rebound ad row loads again.
            adView.loadAd(adRequest);
            final TeamAdViewHolder adHolder = (TeamAdViewHolder) holder;
            adHolder.getAdView().setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    adHolder.getAdView().setVisibility(View.GONE);
                }
            });

        } else if (viewType == TYPE_ITEM) {
            // Position 1 holds the ad, so the rows after it read one index back.
            if (position > 1) {
                // Position 2 reads index 1 and position 5 reads index 4, while position 0 stays at
                // index 0.
                --position;
            }
            teamModel = this.dataSet != null ? this.dataSet.get(position) : null;
            String shortName = teamModel != null ? teamModel.getTeamShrt() : null;
            // With no short code there is nothing to look up a flag by, so the bind throws before
            // setting any view.
            if (shortName == null) {
                throw new NullPointerException();
            }
            ((TeamViewHolder)holder).getFlag().setImageDrawable(
                activity.getResources().getDrawable(CountryFlags.instance.getFlagResource(shortName)));
            ((TeamViewHolder)holder).getName().setText(teamModel.getTeam());
            ((TeamViewHolder)holder).getLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Intent intent = new Intent(activity, TeamMatchesActivity.class);
                    // TeamMatchesActivity receives the full name under "team" and the short code
                    // under "teamShrt".
                    intent.putExtra("team", teamModel.getTeam());
                    intent.putExtra("teamShrt", teamModel.getTeamShrt());
                    activity.startActivity(intent);
                    }
            });
        }
    }
    
    @Override
    public int getItemViewType(int position) {
        // Only position 1 is the ad type, which the shift in onBindViewHolder depends on.
        return position != 1 ? TYPE_ITEM : TYPE_AD;
    }
    

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_AD) {
            // The ad row layout must contain an AdView with id ad_main, which TeamAdViewHolder
            // casts.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_layout_banner, parent, false);
            viewHolder = new TeamAdViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_team_card_item,
                    parent, false);
            viewHolder = new TeamViewHolder(view);
        }
        return viewHolder;
    }
    
    /**
     * Caches the flag, the name and the tappable container of a team card, found once per holder.
     */
    private final class TeamViewHolder extends RecyclerView.ViewHolder {
        private ImageView flag;
        private TextView name;
        private LinearLayout layout;
        
        public final ImageView getFlag() {
            return this.flag;
        }
        
        public final TextView getName() {
            return this.name;
        }
        
        public final LinearLayout getLayout() {
            return this.layout;
        }

        public TeamViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.team_flag);
            this.flag = (ImageView) view;
            view = itemView.findViewById(R.id.team_name);
            this.name = (TextView) view;
            // team_layout is the container that receives the click listener, so its area sets
            // where a tap is caught.
            view = itemView.findViewById(R.id.team_layout);
            this.layout = (LinearLayout) view;
        }
    }
    
    public TeamAdapter(final Activity activity, List<TeamsModel> dataSet) {
        this.activity = activity;
        this.dataSet = dataSet;
    }

    /**
     * Holds the ad row's AdView; onBindViewHolder casts to this type only when getItemViewType
     * returns TYPE_AD.
     */
    final class TeamAdViewHolder extends RecyclerView.ViewHolder {
        private AdView adView;

        public final AdView getAdView() {
            return this.adView;
        }

        public TeamAdViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.ad_main);
            this.adView = (AdView) view;
        }
    }
}
