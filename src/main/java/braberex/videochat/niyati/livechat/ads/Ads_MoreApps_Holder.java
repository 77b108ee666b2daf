/*
 * Caches the views of one promoted-app row so a RecyclerView adapter can bind an Ads_MoreApps item
 * without repeated view lookups.
 */
package braberex.videochat.niyati.livechat.ads;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import braberex.videochat.niyati.livechat.R;

public class Ads_MoreApps_Holder extends RecyclerView.ViewHolder {
    public ImageView appicon,mAdthumb,mBorderimg;
    public TextView appname;
    public LinearLayout rel_cardList;

    public RelativeLayout llmain_ad;

    public Ads_MoreApps_Holder(View convertView) {
        super(convertView);

        appicon = convertView.findViewById(R.id.appicon);
        appname = convertView.findViewById(R.id.appname);
        rel_cardList = convertView.findViewById(R.id.rel_cardList);
        llmain_ad = convertView.findViewById(R.id.llmain_ad);
        mAdthumb = convertView.findViewById(R.id.adthumb);
        // Marquee scrolling of a long app name, if the row layout enables it, only runs while the
        // TextView is selected.
        appname.setSelected(true);

    }
}
