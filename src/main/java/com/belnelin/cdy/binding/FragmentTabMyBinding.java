/*
 * Holds typed references to the views of the fragment_tab_my layout: fifty public view fields,
 * plus the root, which getRoot returns. Both inflate overloads inflate that layout and pass the
 * new tree to bind. bind can also be called directly on a tree inflated by other means. bind looks
 * up every required view by resource ID in one fixed order and calls the private constructor only
 * when every lookup returns a view, so an existing binding never holds a null field. The first
 * lookup that returns null ends the search and is reported as a NullPointerException that names
 * that ID.
 */
package com.belnelin.cdy.binding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.widget.MyDragView1;
import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.ViewPagerStop;

/**
 * Instances cannot change: every field is final, the constructor is private, and the only way to
 * get one is through bind, called directly or through inflate.
 */
public final class FragmentTabMyBinding {
    /**
     * Kept private and exposed through getRoot. It is the same object that bind received, cast to
     * RelativeLayout, so it is the top-level view of the bound tree itself.
     */
    private final RelativeLayout rootLayout;
    /**
     * Filled from R.id.ad_view. The view in the layout must be a MyDragView1 or a subclass;
     * otherwise the assignment in bind fails with a ClassCastException instead of the missing-view
     * error.
     */
    public final MyDragView1 adView;
    /**
     * Filled from R.id.img_daren. It is declared as ImageView, so any ImageView subclass in the
     * layout fits.
     */
    public final ImageView imgDaren;
    /**
     * Filled from R.id.iv_face, which must be a Fresco SimpleDraweeView rather than a plain
     * ImageView for the typed lookup in bind to succeed.
     */
    public final SimpleDraweeView ivFace;
    public final ImageView ivTopBg;
    /**
     * Filled from R.id.lay_refresh. The layout must use the support-library SwipeRefreshLayout
     * class imported here, because a view of a different SwipeRefreshLayout class would not match
     * this field type.
     */
    public final SwipeRefreshLayout layRefresh;
    /**
     * The fields from here down to balanceLayout come from ll_ IDs and are declared in the same
     * order in which bind looks them up. Not all of them are LinearLayouts, because the view class
     * in the layout decides the field type, not the ID prefix.
     */
    public final LinearLayout layoutSection28;
    public final LinearLayout accountLayout;
    public final LinearLayout alipayLayout;
    public final LinearLayout answerLayout;
    public final LinearLayout bannerTipsLayout;
    public final LinearLayout bgLayout;
    public final LinearLayout cardTicketLayout;
    public final LinearLayout cashRecordLayout;
    public final LinearLayout quizLayout;
    public final LinearLayout redPacketLayout;
    /**
     * Unlike the LinearLayout fields around it, this one is a FrameLayout, so the view with
     * R.id.ll_id must be a FrameLayout or a subclass of it.
     */
    public final FrameLayout idLayout;
    public final LinearLayout loginLayout;
    public final LinearLayout recordLayout;
    public final LinearLayout serviceLayout;
    public final LinearLayout lotteryLayout;
    public final LinearLayout messageLayout;
    public final LinearLayout vipLayout;
    public final LinearLayout noLoginLayout;
    public final LinearLayout oneCashLayout;
    public final LinearLayout phoneLayout;
    public final LinearLayout settingLayout;
    public final LinearLayout incomeLayout;
    public final LinearLayout taskRecordLayout;
    public final LinearLayout withdrawRecordLayout;
    /**
     * Filled from R.id.ll_viewpage but typed RelativeLayout. The layout must declare that view as
     * a RelativeLayout even though its ID uses the ll_ prefix.
     */
    public final RelativeLayout viewPageLayout;
    public final LinearLayout inviteLayout;
    public final LinearLayout yiyuanLayout;
    public final LinearLayout balanceLayout;
    /**
     * Filled from R.id.re_ad_bg, which must also be a RelativeLayout.
     */
    public final RelativeLayout adBgLayout;
    public final TextView adTimeText;
    public final TextView alipayText;
    public final TextView cashText;
    public final TextView redPacketText;
    public final TextView idText;
    public final TextView totalMoneyText;
    public final TextView masterText;
    public final TextView messageText;
    public final TextView nicknameText;
    public final TextView oneCashText;
    public final TextView phoneText;
    public final TextView priceText;
    /**
     * Typed as plain View, so R.id.v_msg_red may be any kind of view; bind only checks that it is
     * present.
     */
    public final View messageRedDot;
    /**
     * Filled from R.id.v_top_margin. It must be a LinearLayout even though the ID does not follow
     * the ll_ naming of the other LinearLayout fields.
     */
    public final LinearLayout topMarginLayout;
    /**
     * Filled from R.id.view28 and typed as plain View, so any view class with that ID satisfies
     * bind.
     */
    public final View dividerView;
    /**
     * Filled by the last lookup in bind, from R.id.viewpager. Only when this lookup succeeds is
     * the constructor called.
     */
    public final ViewPagerStop viewPager;

    /**
     * Private so that only bind, after checking every view for null, can create a binding. The
     * parameters follow the same order as the fields and as the arguments in bind's constructor
     * call. Many neighbouring parameters share the LinearLayout or TextView type, so swapping two
     * of them still compiles but wires a field to the wrong view. To add a view, add a field, a
     * parameter, an assignment and a lookup, each in the matching position.
     */
    private FragmentTabMyBinding(RelativeLayout rootLayout, MyDragView1 adView, ImageView imgDaren, SimpleDraweeView ivFace, ImageView ivTopBg, SwipeRefreshLayout layRefresh, LinearLayout layoutSection28, LinearLayout accountLayout, LinearLayout alipayLayout,
            LinearLayout answerLayout, LinearLayout bannerTipsLayout, LinearLayout bgLayout, LinearLayout cardTicketLayout, LinearLayout cashRecordLayout, LinearLayout quizLayout, LinearLayout redPacketLayout, FrameLayout idLayout, LinearLayout loginLayout, LinearLayout recordLayout,
            LinearLayout serviceLayout, LinearLayout lotteryLayout, LinearLayout messageLayout, LinearLayout vipLayout, LinearLayout noLoginLayout, LinearLayout oneCashLayout, LinearLayout phoneLayout, LinearLayout settingLayout, LinearLayout incomeLayout, LinearLayout taskRecordLayout,
            LinearLayout withdrawRecordLayout, RelativeLayout viewPageLayout, LinearLayout inviteLayout, LinearLayout yiyuanLayout, LinearLayout balanceLayout, RelativeLayout adBgLayout, TextView adTimeText, TextView alipayText, TextView cashText, TextView redPacketText, TextView idText,
            TextView totalMoneyText, TextView masterText, TextView messageText, TextView nicknameText, TextView oneCashText, TextView phoneText, TextView priceText, View messageRedDot, LinearLayout topMarginLayout, View dividerView, ViewPagerStop viewPager) {
        // These assignments do no null checks of their own. The fields are non-null only because
        // bind reaches this constructor after every lookup has succeeded.
        this.rootLayout = rootLayout;
        this.adView = adView;
        this.imgDaren = imgDaren;
        this.ivFace = ivFace;
        this.ivTopBg = ivTopBg;
        this.layRefresh = layRefresh;
        this.layoutSection28 = layoutSection28;
        this.accountLayout = accountLayout;
        this.alipayLayout = alipayLayout;
        this.answerLayout = answerLayout;
        this.bannerTipsLayout = bannerTipsLayout;
        this.bgLayout = bgLayout;
        this.cardTicketLayout = cardTicketLayout;
        this.cashRecordLayout = cashRecordLayout;
        this.quizLayout = quizLayout;
        this.redPacketLayout = redPacketLayout;
        this.idLayout = idLayout;
        this.loginLayout = loginLayout;
        this.recordLayout = recordLayout;
        this.serviceLayout = serviceLayout;
        this.lotteryLayout = lotteryLayout;
        this.messageLayout = messageLayout;
        this.vipLayout = vipLayout;
        this.noLoginLayout = noLoginLayout;
        this.oneCashLayout = oneCashLayout;
        this.phoneLayout = phoneLayout;
        this.settingLayout = settingLayout;
        this.incomeLayout = incomeLayout;
        this.taskRecordLayout = taskRecordLayout;
        this.withdrawRecordLayout = withdrawRecordLayout;
        this.viewPageLayout = viewPageLayout;
        this.inviteLayout = inviteLayout;
        this.yiyuanLayout = yiyuanLayout;
        this.balanceLayout = balanceLayout;
        this.adBgLayout = adBgLayout;
        this.adTimeText = adTimeText;
        this.alipayText = alipayText;
        this.cashText = cashText;
        this.redPacketText = redPacketText;
        this.idText = idText;
        this.totalMoneyText = totalMoneyText;
        this.masterText = masterText;
        this.messageText = messageText;
        this.nicknameText = nicknameText;
        this.oneCashText = oneCashText;
        this.phoneText = phoneText;
        this.priceText = priceText;
        this.messageRedDot = messageRedDot;
        this.topMarginLayout = topMarginLayout;
        this.dividerView = dividerView;
        this.viewPager = viewPager;
    }

    /**
     * Returns the view that was passed to bind. After inflate this is the newly inflated root,
     * which is already a child of the parent when attachToParent was true.
     */
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the inflater creates no LayoutParams for the root and the
     * layout_ attributes on the root element of fragment_tab_my are not applied. The caller gets a
     * detached tree and must add it to a parent itself.
     */
    public static FragmentTabMyBinding inflate(LayoutInflater inflater) {
        // Because attachToParent is false, the null parent is never dereferenced on the way to
        // bind.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout for a known container and optionally attaches it. The parent may be null
     * only when attachToParent is false, because a true flag leads to a direct parent.addView
     * call.
     */
    public static FragmentTabMyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent as the inflation root lets the inflater build the root's LayoutParams
        // from it. attachToRoot stays false even when attachToParent is true, so inflate returns
        // the new root rather than the parent. That way bind always searches and casts this
        // layout's own root, whatever the flag is.
        View root = inflater.inflate(R.layout.fragment_tab_my, parent, false);
        if (attachToParent) {
            // addView(View) keeps the LayoutParams that the root already carries, and those were
            // built from this same parent during inflation.
            parent.addView(root);
        }
        // bind runs after any attach, so if a required view is missing, the exception is thrown
        // while the root is already a child of parent.
        return bind(root);
    }

    /**
     * Precondition: rootView must be a RelativeLayout whose subtree contains every ID below, each
     * with a compatible view type. findViewById searches rootView and all of its descendants and
     * returns the first match, so a duplicated ID binds whichever copy the traversal meets first.
     */
    public static FragmentTabMyBinding bind(View rootView) {
        // Declared outside the nested blocks and overwritten before each lookup. When a lookup
        // fails and control falls out of the nesting, id still holds the ID that was not found.
        int id;
        // The lookups run in alphabetical order of the ID names, from ad_view to viewpager. This
        // order also decides which ID is reported when several are missing: only the first one in
        // this order.
        id = R.id.ad_view;
        // findViewById is generic, and the assignment casts its result to the local type. A view
        // that exists but has the wrong class therefore fails here with a ClassCastException, not
        // with the missing-view message.
        MyDragView1 adView = rootView.findViewById(id);
        // Each view that is found gates the next lookup, and a null result skips every inner block
        // and drops to the resource-name lookup after the nesting. For example, if ad_view through
        // ll_account are present but R.id.ll_alipay is missing, alipayLayout is null, the
        // remaining lookups are never made, and the error names ll_alipay.
        if (adView != null) {
            id = R.id.img_daren;
            ImageView imgDaren = rootView.findViewById(id);
            if (imgDaren != null) {
                id = R.id.iv_face;
                SimpleDraweeView ivFace = rootView.findViewById(id);
                if (ivFace != null) {
                    id = R.id.iv_top_bg;
                    ImageView ivTopBg = rootView.findViewById(id);
                    if (ivTopBg != null) {
                        // Each binding searches only inside its own rootView subtree, so other
                        // layouts that use R.id.lay_refresh do not affect this lookup.
                        id = R.id.lay_refresh;
                        SwipeRefreshLayout layRefresh = rootView.findViewById(id);
                        if (layRefresh != null) {
                            // The local and field names do not always follow the ID names; for
                            // example, ll28 feeds layoutSection28 and ll_cash_jilu feeds
                            // cashRecordLayout. The pairing between an ID and a field is defined
                            // only by these lookups.
                            id = R.id.ll28;
                            LinearLayout layoutSection28 = rootView.findViewById(id);
                            if (layoutSection28 != null) {
                                id = R.id.ll_account;
                                LinearLayout accountLayout = rootView.findViewById(id);
                                if (accountLayout != null) {
                                    id = R.id.ll_alipay;
                                    LinearLayout alipayLayout = rootView.findViewById(id);
                                    if (alipayLayout != null) {
                                        id = R.id.ll_answer;
                                        LinearLayout answerLayout = rootView.findViewById(id);
                                        if (answerLayout != null) {
                                            id = R.id.ll_banner_tips;
                                            LinearLayout bannerTipsLayout = rootView.findViewById(id);
                                            if (bannerTipsLayout != null) {
                                                id = R.id.ll_bg;
                                                LinearLayout bgLayout = rootView.findViewById(id);
                                                if (bgLayout != null) {
                                                    id = R.id.ll_card_ticket;
                                                    LinearLayout cardTicketLayout = rootView.findViewById(id);
                                                    if (cardTicketLayout != null) {
                                                        id = R.id.ll_cash_jilu;
                                                        LinearLayout cashRecordLayout = rootView.findViewById(id);
                                                        if (cashRecordLayout != null) {
                                                            id = R.id.ll_dati;
                                                            LinearLayout quizLayout = rootView.findViewById(id);
                                                            if (quizLayout != null) {
                                                                id = R.id.ll_hongbao;
                                                                LinearLayout redPacketLayout = rootView.findViewById(id);
                                                                if (redPacketLayout != null) {
                                                                    id = R.id.ll_id;
                                                                    // This is the only FrameLayout lookup in the chain,
                                                                    // and the cast rule described at the first lookup
                                                                    // applies: the layout's ll_id view must be a
                                                                    // FrameLayout.
                                                                    FrameLayout idLayout = rootView.findViewById(id);
                                                                    if (idLayout != null) {
                                                                        id = R.id.ll_islogin;
                                                                        LinearLayout loginLayout = rootView.findViewById(id);
                                                                        if (loginLayout != null) {
                                                                            id = R.id.ll_jilu;
                                                                            LinearLayout recordLayout = rootView.findViewById(id);
                                                                            if (recordLayout != null) {
                                                                                id = R.id.ll_kefu;
                                                                                LinearLayout serviceLayout = rootView.findViewById(id);
                                                                                if (serviceLayout != null) {
                                                                                    id = R.id.ll_lottery;
                                                                                    LinearLayout lotteryLayout = rootView.findViewById(id);
                                                                                    if (lotteryLayout != null) {
                                                                                        id = R.id.ll_msg;
                                                                                        LinearLayout messageLayout = rootView.findViewById(id);
                                                                                        if (messageLayout != null) {
                                                                                            id = R.id.ll_myvip;
                                                                                            LinearLayout vipLayout = rootView.findViewById(id);
                                                                                            if (vipLayout != null) {
                                                                                                id = R.id.ll_nologin;
                                                                                                LinearLayout noLoginLayout = rootView.findViewById(id);
                                                                                                if (noLoginLayout != null) {
                                                                                                    id = R.id.ll_onecash;
                                                                                                    LinearLayout oneCashLayout = rootView.findViewById(id);
                                                                                                    if (oneCashLayout != null) {
                                                                                                        id = R.id.ll_phone;
                                                                                                        LinearLayout phoneLayout = rootView.findViewById(id);
                                                                                                        if (phoneLayout != null) {
                                                                                                            id = R.id.ll_setting;
                                                                                                            LinearLayout settingLayout = rootView.findViewById(id);
                                                                                                            if (settingLayout != null) {
                                                                                                                id = R.id.ll_shouru;
                                                                                                                LinearLayout incomeLayout = rootView.findViewById(id);
                                                                                                                if (incomeLayout != null) {
                                                                                                                    id = R.id.ll_task_jilu;
                                                                                                                    LinearLayout taskRecordLayout = rootView.findViewById(id);
                                                                                                                    if (taskRecordLayout != null) {
                                                                                                                        id = R.id.ll_tixianjulu;
                                                                                                                        LinearLayout withdrawRecordLayout = rootView.findViewById(id);
                                                                                                                        if (withdrawRecordLayout != null) {
                                                                                                                            id = R.id.ll_viewpage;
                                                                                                                            // Looked up as a RelativeLayout, as re_ad_bg is
                                                                                                                            // further down. Together with the root, these are
                                                                                                                            // the RelativeLayout views that this binding holds.
                                                                                                                            RelativeLayout viewPageLayout = rootView.findViewById(id);
                                                                                                                            if (viewPageLayout != null) {
                                                                                                                                id = R.id.ll_yaoqing;
                                                                                                                                LinearLayout inviteLayout = rootView.findViewById(id);
                                                                                                                                if (inviteLayout != null) {
                                                                                                                                    id = R.id.ll_yiyuan;
                                                                                                                                    LinearLayout yiyuanLayout = rootView.findViewById(id);
                                                                                                                                    if (yiyuanLayout != null) {
                                                                                                                                        id = R.id.ll_yue;
                                                                                                                                        LinearLayout balanceLayout = rootView.findViewById(id);
                                                                                                                                        if (balanceLayout != null) {
                                                                                                                                            // After this RelativeLayout come twelve TextView
                                                                                                                                            // lookups, then v_msg_red, v_top_margin, view28 and
                                                                                                                                            // viewpager.
                                                                                                                                            id = R.id.re_ad_bg;
                                                                                                                                            RelativeLayout adBgLayout = rootView.findViewById(id);
                                                                                                                                            if (adBgLayout != null) {
                                                                                                                                                id = R.id.tv_ad_time;
                                                                                                                                                // The TextView lookups start here. TextView
                                                                                                                                                // subclasses in the layout, such as buttons or edit
                                                                                                                                                // fields, also satisfy these casts.
                                                                                                                                                TextView adTimeText = rootView.findViewById(id);
                                                                                                                                                if (adTimeText != null) {
                                                                                                                                                    id = R.id.tv_alipay;
                                                                                                                                                    TextView alipayText = rootView.findViewById(id);
                                                                                                                                                    if (alipayText != null) {
                                                                                                                                                        id = R.id.tv_cash;
                                                                                                                                                        TextView cashText = rootView.findViewById(id);
                                                                                                                                                        if (cashText != null) {
                                                                                                                                                            id = R.id.tv_hongbao;
                                                                                                                                                            TextView redPacketText = rootView.findViewById(id);
                                                                                                                                                            if (redPacketText != null) {
                                                                                                                                                                id = R.id.tv_id;
                                                                                                                                                                TextView idText = rootView.findViewById(id);
                                                                                                                                                                if (idText != null) {
                                                                                                                                                                    id = R.id.tv_leiji_money;
                                                                                                                                                                    TextView totalMoneyText = rootView.findViewById(id);
                                                                                                                                                                    if (totalMoneyText != null) {
                                                                                                                                                                        id = R.id.tv_master;
                                                                                                                                                                        TextView masterText = rootView.findViewById(id);
                                                                                                                                                                        if (masterText != null) {
                                                                                                                                                                            id = R.id.tv_msg;
                                                                                                                                                                            TextView messageText = rootView.findViewById(id);
                                                                                                                                                                            if (messageText != null) {
                                                                                                                                                                                id = R.id.tv_nickname;
                                                                                                                                                                                TextView nicknameText = rootView.findViewById(id);
                                                                                                                                                                                if (nicknameText != null) {
                                                                                                                                                                                    id = R.id.tv_onecash;
                                                                                                                                                                                    TextView oneCashText = rootView.findViewById(id);
                                                                                                                                                                                    if (oneCashText != null) {
                                                                                                                                                                                        id = R.id.tv_phone;
                                                                                                                                                                                        TextView phoneText = rootView.findViewById(id);
                                                                                                                                                                                        if (phoneText != null) {
                                                                                                                                                                                            id = R.id.tv_price;
                                                                                                                                                                                            TextView priceText = rootView.findViewById(id);
                                                                                                                                                                                            if (priceText != null) {
                                                                                                                                                                                                id = R.id.v_msg_red;
                                                                                                                                                                                                // Typed View, so this step can fail only when the ID
                                                                                                                                                                                                // is missing; no ClassCastException is possible
                                                                                                                                                                                                // here.
                                                                                                                                                                                                View messageRedDot = rootView.findViewById(id);
                                                                                                                                                                                                if (messageRedDot != null) {
                                                                                                                                                                                                    // v_top_margin is the only LinearLayout lookup after
                                                                                                                                                                                                    // the ll_ group; it sorts between the two plain-View
                                                                                                                                                                                                    // IDs.
                                                                                                                                                                                                    id = R.id.v_top_margin;
                                                                                                                                                                                                    LinearLayout topMarginLayout = rootView.findViewById(id);
                                                                                                                                                                                                    if (topMarginLayout != null) {
                                                                                                                                                                                                        id = R.id.view28;
                                                                                                                                                                                                        View dividerView = rootView.findViewById(id);
                                                                                                                                                                                                        if (dividerView != null) {
                                                                                                                                                                                                            id = R.id.viewpager;
                                                                                                                                                                                                            // viewpager sorts after view28, so this is the final
                                                                                                                                                                                                            // lookup. Reaching the inside of this check means
                                                                                                                                                                                                            // all fifty views were found.
                                                                                                                                                                                                            ViewPagerStop viewPager = rootView.findViewById(id);
                                                                                                                                                                                                            if (viewPager != null) {
                                                                                                                                                                                                                // The root is cast only after every child lookup has
                                                                                                                                                                                                                // succeeded. A root that is not a RelativeLayout
                                                                                                                                                                                                                // therefore still gets all fifty lookups and then
                                                                                                                                                                                                                // fails here with a ClassCastException. The argument
                                                                                                                                                                                                                // order must match the constructor's parameter list
                                                                                                                                                                                                                // exactly.
                                                                                                                                                                                                                return new FragmentTabMyBinding((RelativeLayout) rootView, adView, imgDaren, ivFace, ivTopBg, layRefresh, layoutSection28, accountLayout, alipayLayout, answerLayout, bannerTipsLayout, bgLayout,
                                                                                                                                                                                                                        cardTicketLayout, cashRecordLayout, quizLayout, redPacketLayout, idLayout, loginLayout, recordLayout, serviceLayout, lotteryLayout, messageLayout, vipLayout, noLoginLayout, oneCashLayout, phoneLayout,
                                                                                                                                                                                                                        settingLayout, incomeLayout, taskRecordLayout, withdrawRecordLayout, viewPageLayout, inviteLayout, yiyuanLayout, balanceLayout, adBgLayout, adTimeText, alipayText, cashText, redPacketText, idText,
                                                                                                                                                                                                                        totalMoneyText, masterText, messageText, nicknameText, oneCashText, phoneText, priceText, messageRedDot, topMarginLayout, dividerView, viewPager);
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric ID held
        // in id into its full resource name in package:type/entry form, so the message names the
        // missing view rather than giving a number.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is unchecked, so callers of bind and inflate are not forced to
        // handle it. In the ll_alipay example above, the message is the fixed prefix followed by
        // the full resource name of ll_alipay.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
