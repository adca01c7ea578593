// Stand-in for the ShanHu ad SDK's ad-builder base (Tencent, not served; shrunk name kept as the callers write it).
// A load gives one plain stand-in ad per position; showing its view reports the show, a tap on it the click.
package shanhuAD;

import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.tencent.ep.shanhuad.adpublic.adbuilder.AdInfoListener;
import com.tencent.ep.shanhuad.adpublic.models.AdID;
import com.tencent.ep.shanhuad.adpublic.models.AdMetaInfo;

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
            }
        });
    }

    public void registerViewForInteraction(AdMetaInfo info, NativeAdContainer container, FrameLayout view) {
        registerViewForInteraction(view);
    }
}
