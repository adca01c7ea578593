/*
 * Looks up the fragment's views by id into its fields and sends clicks on the start button, the
 * like area and the back image to ShangJinGameFragment.onClick, in ButterKnife's binding style.
 * The constructor must run against the inflated layout before the fragment reads its fields, and
 * unbind clears them again. The three clickable views are held here only so unbind can detach
 * their listeners.
 */
package com.dalnonor.game.mvp.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonor.game.R;

public class ShangJinGameFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ShangJinGameFragment target;
    /**
     * These three references exist only so unbind can remove the click listeners.
     */
    private View viewStartGame;
    private View viewDianZan;
    private View viewBack;

    public ShangJinGameFragment_ViewBinding(final ShangJinGameFragment target, View source) {
        this.target = target;

        // Each lookup fails with the quoted description if the id is absent or of another type, so
        // a layout without one of these ids fails at bind time rather than on first use.
        target.img_bigDraw = Utils.findRequiredViewAsType(source, R.id.fragment_shangjin_img_bigDraw, "field \'img_bigDraw\'", ImageView.class);
        target.img_touxiang = Utils.findRequiredViewAsType(source, R.id.fragment_shangjin_img_icon, "field \'img_touxiang\'", ImageView.class);
        target.img_playingOne = Utils.findRequiredViewAsType(source, R.id.fragment_shangjin_img_playingOne, "field \'img_playingOne\'", ImageView.class);
        target.img_playingTwo = Utils.findRequiredViewAsType(source, R.id.fragment_shangjin_img_playingTwo, "field \'img_playingTwo\'", ImageView.class);
        target.img_playingThree = Utils.findRequiredViewAsType(source, R.id.fragment_shangjin_img_playingThree, "field \'img_playingThree\'", ImageView.class);
        target.tv_gameName = Utils.findRequiredViewAsType(source, R.id.fragment_shangjin_tv_gameName, "field \'tv_gameName\'", TextView.class);
        target.tv_zongMoney = Utils.findRequiredViewAsType(source, R.id.fragment_shangjin_tv_zongMoney, "field \'tv_zongMoney\'", TextView.class);
        target.tv_renShuNum = Utils.findRequiredViewAsType(source, R.id.fragment_shangjin_tv_renShuNum, "field \'tv_renShuNum\'", TextView.class);
        target.tv_msg = Utils.findRequiredViewAsType(source, R.id.fragment_shangjin_tv_msg, "field \'tv_msg\'", TextView.class);
        target.tv_renShu = Utils.findRequiredViewAsType(source, R.id.fragment_shangjin_tv_renShu, "field \'tv_renShu\'", TextView.class);
        // This id and the back image's id carry an act_ prefix, yet both must be present in the
        // fragment's layout.
        target.tv_dianZan = Utils.findRequiredViewAsType(source, R.id.act_shangjin_tv_dianZanNum, "field \'tv_dianZan\'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.fragment_shangjin_rec, "field \'recycler\'", RecyclerView.class);
        target.recyclerLabel = Utils.findRequiredViewAsType(source, R.id.fragment_shangjin_recyceler_label, "field \'recyclerLabel\'", RecyclerView.class);

        // Looked up once, then cast into the field and kept here, since this view is both a field
        // and a click target.
        View startGameView = Utils.findRequiredView(source, R.id.fragment_shangjin_btn_startGame, "field \'btn_startGame\' and method \'onClick\'");
        target.btn_startGame = Utils.castView(startGameView, R.id.fragment_shangjin_btn_startGame, "field \'btn_startGame\'", Button.class);
        this.viewStartGame = startGameView;

        // DebouncingOnClickListener drops a click that arrives right after another, shared across
        // its instances, so a quick double tap reaches onClick once.
        startGameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View likeView = Utils.findRequiredView(source, R.id.fragment_shangjin_rela_dianZan, "field \'rela_dianZan\' and method \'onClick\'");
        target.rela_dianZan = Utils.castView(likeView, R.id.fragment_shangjin_rela_dianZan, "field \'rela_dianZan\'", RelativeLayout.class);
        this.viewDianZan = likeView;

        likeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // The back image has no field on the fragment; only its click listener is wired.
        View backView = Utils.findRequiredView(source, R.id.act_shangjin_img_back, "method \'onClick\'");
        this.viewBack = backView;

        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        ShangJinGameFragment fragment = this.target;
        // A second unbind throws instead of silently doing nothing.
        if(this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // After this the fragment holds no views, so any callback arriving later finds its
            // view fields null.
            this.target = null;
            fragment.img_bigDraw = null;
            fragment.img_touxiang = null;
            fragment.img_playingOne = null;
            fragment.img_playingTwo = null;
            fragment.img_playingThree = null;
            fragment.tv_gameName = null;
            fragment.tv_zongMoney = null;
            fragment.tv_renShuNum = null;
            fragment.tv_msg = null;
            fragment.tv_renShu = null;
            fragment.tv_dianZan = null;
            fragment.recycler = null;
            fragment.recyclerLabel = null;
            fragment.btn_startGame = null;
            fragment.rela_dianZan = null;
            // Listeners are removed before the view references are dropped.
            this.viewStartGame.setOnClickListener(null);
            this.viewStartGame = null;
            this.viewDianZan.setOnClickListener(null);
            this.viewDianZan = null;
            this.viewBack.setOnClickListener(null);
            this.viewBack = null;
        }
    }
}
