/*
 * Builds a request to the user/nfLittleGame/reward action that carries the reward, signature, game
 * id, name, description, score and game type, then logs the full query at error level rather than
 * debug.
 */
package com.belnelin.cdy.nanfeng.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class SubmitNanfengRewardRequest extends AnRequestBase  {

    private static final long serialVersionUID = 1L;

    public SubmitNanfengRewardRequest(int gameType,long reward, String nfSign,long gameId,String gameName, String gameDes,long score) {
        super(TYPE_NORMAL, 0, "user/nfLittleGame/reward", "");
        mRequestParams.add("reward", "" + reward);
        mRequestParams.add("nfSign", nfSign);
        mRequestParams.add("gameId", "" + gameId);
        mRequestParams.add("gameName", gameName);
        // The game description is sent under the key "comment", not under a key matching its
        // parameter name.
        mRequestParams.add("comment", "" + gameDes);
        mRequestParams.add("score", ""+score);
        mRequestParams.add("gameType", "" + gameType);

        Logger.error("req: "+mAction, mUrl + "?" + mRequestParams.toString());
    }
}
