/*
 * Fills a RecyclerView with match rows and one banner ad row placed at adapter position 1.
 * getItemCount adds one slot for the ad, and getItemViewType marks only position 1 as the ad type.
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder either loads an ad or
 * fills a match card. Match rows read from the list shifted back one index once they are past the
 * ad. The constructor's list and Activity are kept by reference, and the Activity's resources
 * supply flag drawables looked up from each team's short code through CountryFlags.
 */
package com.brivonix.iccwc2019.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.brivonix.iccwc2019.R;
import com.brivonix.iccwc2019.model.ScheduleModel;
import com.brivonix.iccwc2019.util.CountryFlags;

import java.util.List;

public final class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept as given rather than copied, so changes to the caller's list show on the next bind; a
     * null or empty list yields no rows at all, not even the ad.
     */
    private List<ScheduleModel> dataSet;
    private final Activity activity;
    /**
     * These view types come from getItemViewType, and both onCreateViewHolder and onBindViewHolder
     * branch on them, so the holder cast in each branch relies on the two staying in step.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_AD = 1;
    public static final Companion Companion = new Companion();
    
    /**
     * Has no members, and its constructor is private, so the static field above holds the one
     * instance this adapter makes.
     */
    public static final class Companion {
        private Companion() {
        }
    }

    @Override
    public int getItemCount() {
        if (this.dataSet != null) {
            // An empty list returns 0 rather than 1 so the ad never stands alone; otherwise one
            // slot is added for the ad, e.g. 10 matches give 11 positions.
            return this.dataSet.isEmpty() ? 0 : this.dataSet.size() + 1;
        }
        return 0;
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType;
        viewType = this.getItemViewType(position);
        if (viewType == TYPE_AD) {
            AdRequest adRequest = new AdRequest.Builder().build();
            AdView adView = ((ScheduleAdViewHolder) holder).getAdView();
            // Every bind builds a fresh AdRequest, so an ad row that is recycled and bound again
            // loads a new ad.
            adView.loadAd(adRequest);
            final ScheduleAdViewHolder adHolder = (ScheduleAdViewHolder) holder;
            adHolder.getAdView().setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // GONE hides the banner when no ad arrives, but the row still occupies
                    // position 1.
                    adHolder.getAdView().setVisibility(View.GONE);
                }
            });

        } else if (viewType == TYPE_ITEM) {
            // Position 1 holds the ad, so the rows after it read one index back.
            if (position > 1) {
                // With 3 matches there are 4 positions: position 0 reads index 0 unshifted,
                // position 1 is the ad, and positions 2 and 3 read indices 1 and 2.
                --position;
            }
            ScheduleModel scheduleModel = null;
            if (this.dataSet != null) {
                scheduleModel = this.dataSet.get(position);
            }
            ((ScheduleViewHolder)holder).getDate().setText(scheduleModel != null ? scheduleModel.getDate() : null);
            ((ScheduleViewHolder)holder).getToName().setText(scheduleModel != null ? scheduleModel.getTeamAShrt() : null);
            ((ScheduleViewHolder)holder).getFromName().setText(scheduleModel != null ? scheduleModel.getTeamBShrt() : null);
            ((ScheduleViewHolder)holder).getLocation().setText(scheduleModel != null ? scheduleModel.getStadium() : null);
            String toTeam = scheduleModel != null ? scheduleModel.getTeamAShrt() : null;
            // The text fields above are already set when a missing team A code throws here, before
            // either flag is touched; the team B code goes to CountryFlags with no such check.
            if (toTeam == null) {
                throw new NullPointerException();
            }
            ((ScheduleViewHolder)holder).getToFlag().setImageDrawable(
                    activity.getResources().getDrawable(CountryFlags.instance.getFlagResource(toTeam))
            );
            ((ScheduleViewHolder)holder).getFromFlag().setImageDrawable(
                    activity.getResources().getDrawable(CountryFlags.instance.getFlagResource(scheduleModel.getTeamBShrt()))
            );
        }
    }
    
    @Override
    public int getItemViewType(int position) {
        // Only position 1 is an ad, so a list with a single match gives positions 0 and 1: the
        // match, then the ad.
        return position != 1 ? TYPE_ITEM : TYPE_AD;
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_AD) {
            // attachToRoot is false because RecyclerView adds the returned row to the parent
            // itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_layout, parent, false);
            viewHolder = new ScheduleAdViewHolder(view);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_schedule_card_item, parent,
                    false);
            viewHolder = new ScheduleViewHolder(itemView);
        }
        return viewHolder;
    }
    
    /**
     * Looks up the six views of a match card once at construction, so each bind reuses them
     * instead of searching the layout again.
     */
    private final class ScheduleViewHolder extends RecyclerView.ViewHolder {
        private TextView toName;
        private TextView fromName;
        private TextView date;
        private TextView location;
        private ImageView toFlag;
        private ImageView fromFlag;
        
        public final TextView getToName() {
            return this.toName;
        }
        
        public final TextView getFromName() {
            return this.fromName;
        }
        
        public final TextView getDate() {
            return this.date;
        }
        
        public final TextView getLocation() {
            return this.location;
        }
        
        public final ImageView getToFlag() {
            return this.toFlag;
        }
        
        public final ImageView getFromFlag() {
            return this.fromFlag;
        }
        
        public ScheduleViewHolder(View itemView) {
            super(itemView);
            // The casts assume list_schedule_card_item holds these ids with these view types.
            View view = itemView.findViewById(R.id.schedule_match_to_img);
            this.toFlag = (ImageView) view;
            view = itemView.findViewById(R.id.schedule_match_from_img);
            this.fromFlag = (ImageView) view;
            view = itemView.findViewById(R.id.schedule_match_to_name);
            this.toName = (TextView) view;
            view = itemView.findViewById(R.id.schedule_match_from_name);
            this.fromName = (TextView) view;
            view = itemView.findViewById(R.id.schedule_match_date);
            this.date = (TextView) view;
            view = itemView.findViewById(R.id.schedule_match_location);
            this.location = (TextView) view;
        }
    }
    
    public ScheduleAdapter(final Activity activity, List<ScheduleModel> dataSet) {
        this.activity = activity;
        this.dataSet = dataSet;
    }
    
    /**
     * Holds the AdView found under ad_main; onBindViewHolder casts to this type only at TYPE_AD
     * positions.
     */
    final class ScheduleAdViewHolder extends RecyclerView.ViewHolder {
        private AdView adView;
        
        public final AdView getAdView() {
            return this.adView;
        }
        
        public ScheduleAdViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.ad_main);
            this.adView = (AdView) view;
        }
    }
}
