/*
 * Static helpers forward each download-funnel stage to ShanHuAD reporting, and log it. For the
 * download, install and activation stages they also store an AppRetainModel keyed by the package
 * name through AppRetainUtil. reportActivated reads back the JSON record stored earlier under that
 * package name and rewrites it as an installed record. It therefore depends on a record already
 * being present.
 */
package coral.h5.download;

import com.google.gson.Gson;
import com.tencent.ep.shanhuad.adpublic.ShanHuAD;
import com.tencent.ep.shanhuad.adpublic.models.AdMetaInfo;
import com.tencent.qqpim.discovery.AdDisplayModel;
import com.tmsdk.module.coin.AppRetainModel;
import com.tmsdk.module.coin.AppRetainSpUtil;
import com.tmsdk.module.coin.AppRetainUtil;
import com.tz.sdk.core.utils.LogUtil;

public class DownloadReportProxy {

    /**
     * A single shared Gson instance is used only to parse stored records in reportActivated.
     */
    public static Gson gson = new Gson();

    /**
     * Both arguments are dereferenced without checks, so both must be non-null.
     */
    public static void reportInstalled(AdMetaInfo adMetaInfo, AdDisplayModel adDisplayModel) {
        ShanHuAD.reportInstalled(adDisplayModel);
        // The install record differs from the download record only in an empty string where the
        // apk path goes, and in 2 instead of 1.
        AppRetainUtil.putInstalledAppToSp(adDisplayModel.packageName, new AppRetainModel(
                System.currentTimeMillis(),
                adDisplayModel.packageName,
                -1,
                adDisplayModel.uniqueKey,
                "", 2, adMetaInfo.title, adMetaInfo.cta, adMetaInfo.icon));
        LogUtil.debug("TZSDK_DownloadReportProxy_reportInstalled", adDisplayModel.toSDKString(), true);
    }

    /**
     * Both models must be non-null. apk is stored as given in the download record.
     */
    public static void reportDownloaded(AdMetaInfo adMetaInfo, AdDisplayModel adDisplayModel, String apk) {
        ShanHuAD.reportDownloadFinish(adDisplayModel);
        AppRetainUtil.putDownloadAppToSp(adDisplayModel.packageName, new AppRetainModel(
                System.currentTimeMillis(),
                adDisplayModel.packageName,
                -1,
                adDisplayModel.uniqueKey,
                apk, 1, adMetaInfo.title, adMetaInfo.cta, adMetaInfo.icon));
        LogUtil.debug("TZSDK_DownloadReportProxy_reportDownloaded", String.format("apk = %s, %s", apk, adDisplayModel), true);
    }

    public static void reportStartDownload(AdDisplayModel adDisplayModel) {
        ShanHuAD.reportStartDownload(adDisplayModel);
        LogUtil.debug("TZSDK_DownloadReportProxy_reportStartDownload", adDisplayModel.toSDKString(), true);
    }

    public static void reportActivated(AdMetaInfo adMetaInfo, AdDisplayModel adDisplayModel) {
        ShanHuAD.reportActive(adDisplayModel);
        // The record is parsed from the string stored under the package name; an empty default
        // string parses to null in Gson.
        AppRetainModel appRetainModel = gson.fromJson(AppRetainSpUtil.getISharePreferenceImp().getString(adDisplayModel.packageName, ""), AppRetainModel.class);
        if (adMetaInfo != null) {
            // clickNum is set to 1 only when meta info is supplied; otherwise the stored record is
            // written back with only the stage changed.
            appRetainModel.clickNum = 1;
        }
        AppRetainUtil.putInstalledAppToSp(adDisplayModel.packageName, appRetainModel);
        LogUtil.debug("TZSDK_DownloadReportProxy_reportActivated", adDisplayModel.toSDKString(), true);
    }
}
