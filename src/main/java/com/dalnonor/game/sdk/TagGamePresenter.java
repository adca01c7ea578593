/*
 * Presenter that requests one page of games for a tag and hands that page's list to TagGameView.
 */
package com.dalnonor.game.sdk;

import com.dalnonor.base.opensdk.ErrMsg;
import com.google.gson.reflect.TypeToken;

/**
 * 按标签分页取游戏。
 */
public class TagGamePresenter extends BasePresenter<TagGameView> {

    public TagGamePresenter(TagGameView view) {
        super(view);
    }

    /**
     * refresh is sent as a request parameter and also echoed to the view, so the view can tell
     * whether to replace or append; a null page gives the view a null list, whatever success is.
     */
    public void loadTagGames(final boolean refresh, int tagId, int page, int size) {
        RealNameApi.post("game/tag/games", new TypeToken<ApiResponse<PageData<GameInfo>>>() { }.getType(),
                new RealNameApi.DataCallback<PageData<GameInfo>>() {
                    @Override
                    void onData(boolean success, ErrMsg errMsg, PageData<GameInfo> data) {
                        view.onGamesLoaded(refresh, success, errMsg, data == null ? null : data.getData());
                    }
                }, "tagId", tagId, "page", page, "size", size, "refresh", refresh);
    }
}
