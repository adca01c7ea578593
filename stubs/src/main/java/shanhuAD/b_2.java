// Stand-in for the ShanHu ad SDK's ad-builder base (Tencent, not served; shrunk name kept as the callers write it).
// A load gives one plain stand-in ad per position: an app to try, at a plainly fake address (the ad server can't
// be had). Showing its view reports the show; a tap reports the click and hands the app to the app's H5 listener,
// which downloads it.
package shanhuAD;

import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.tencent.ep.shanhuad.adpublic.ShanHuAD;
import com.tencent.ep.shanhuad.adpublic.adbuilder.AdInfoListener;
import com.tencent.ep.shanhuad.adpublic.models.AdID;
import com.tencent.ep.shanhuad.adpublic.models.AdMetaInfo;
import com.tencent.qqpim.discovery.AdDisplayModel;

import java.util.ArrayList;
import java.util.List;

public abstract class b_2 {
    protected AdInfoListener listener;
    protected final List<AdMetaInfo> loaded = new ArrayList<>();

    public void load(AdInfoListener listener, List<AdID> ids) {
        this.listener = listener;
        for (AdID id : ids) {
            AdMetaInfo info = new AdMetaInfo();
            info.positionId = id.posID;
            info.title = "Stand-in ad";
            info.desc = "Coral ad stand-in (no ad server)";
            info.icon = "";
            info.cta = "试玩";
            info.packageName = "standin.trial.app" + id.posID;
            info.downloadUrl = "https://standin.invalid/" + info.packageName + ".apk";
            loaded.add(info);
        }
        listener.onAdLoaded(new ArrayList<>(loaded));
    }

    public void registerViewForInteraction(final FrameLayout view) {
        final AdMetaInfo info = loaded.isEmpty() ? null : loaded.get(0);
        if (listener == null) {
            return;
        }
        listener.onAdShow(info);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick(null, info);
                if (info != null && ShanHuAD.h5BrowserListener != null) {
                    AdDisplayModel model = new AdDisplayModel();
                    model.title = info.title;
                    model.description = info.desc;
                    model.iconUrl = info.icon;
                    model.downloadUrl = info.downloadUrl;
                    model.packageName = info.packageName;
                    model.uniqueKey = info.packageName;
                    ShanHuAD.h5BrowserListener.openAppDetailPage(info, model);
                }
            }
        });
    }

    public void registerViewForInteraction(AdMetaInfo info, NativeAdContainer container, FrameLayout view) {
        registerViewForInteraction(view);
    }
}
