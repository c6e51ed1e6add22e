/*
 * Looks up each view of the profile screen by id in source and writes it to a field of the target.
 * Every clickable view also gets a debouncing listener that passes the clicked view to the single
 * target.onViewClicked, so that method tells them apart by the view it receives. This binding
 * keeps its own reference to each clickable view. unbind nulls the target's view fields first,
 * then uses those kept references to remove the listeners, and throws if called a second time.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

/**
 * Binds the views of MeFragment to its fields and sends their clicks to onViewClicked.
 */
public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  /**
   * Each of these fields holds the same view as the matching target field, so its listener can
   * still be removed after the target field is nulled. There is one per clickable view, 29 in all.
   */
  private View settingView;

  private View qrView;

  private View editView;

  private View fansLayoutView;

  private View followLayoutView;

  private View infoLayoutView;

  private View draftsView;

  private View worksLayoutView;

  private View collectionView;

  private View monthTicketView;

  private View authView;

  private View bookshelfView;

  private View collectView;

  private View taskView;

  private View inviteView;

  private View feedBackView;

  private View loginView;

  private View uidView;

  private View balanceLayoutView;

  private View walletView;

  private View withdrawalView;

  private View likeView;

  private View worksTradingView;

  private View addOccupationView;

  private View painterView;

  private View writerView;

  private View coserView;

  private View cvView;

  private View moneyRewardTaskView;

  /**
   * target is final so every anonymous listener below can capture it. That captured copy is
   * separate from this.target, which is why unbind must remove the listeners as well. If an id is
   * missing or of the wrong class, the constructor throws at that point, with the earlier views
   * already bound and listening.
   */
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // One local is reused for every clickable lookup; each value is copied into its own kept field
    // before the next lookup overwrites it.
    View view;
    // The description names the field and onViewClicked, so a failed lookup of setting reports
    // both.
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", TextView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // qr is clicked as an ImageView, while qrLayout, bound further down, takes no clicks.
    view = Utils.findRequiredView(source, R.id.qr, "field 'qr' and method 'onViewClicked'");
    target.qr = Utils.castView(view, R.id.qr, "field 'qr'", ImageView.class);
    qrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar and name are bound for display only and get no listener.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    // edit must be an ImageView; castView throws if the view under R.id.edit is of another class.
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", ImageView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // followNum is display-only; the click goes to followLayout, a LinearLayout.
    target.followNum = Utils.findRequiredViewAsType(source, R.id.followNum, "field 'followNum'", TextView.class);
    // followLayout is bound before fansLayout here but removed after it in unbind; each listener
    // is separate, so that order has no effect.
    view = Utils.findRequiredView(source, R.id.followLayout, "field 'followLayout' and method 'onViewClicked'");
    target.followLayout = Utils.castView(view, R.id.followLayout, "field 'followLayout'", LinearLayout.class);
    followLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fansNum and newFansNum take no clicks; fansLayout below is the clickable LinearLayout.
    target.fansNum = Utils.findRequiredViewAsType(source, R.id.fansNum, "field 'fansNum'", TextView.class);
    target.newFansNum = Utils.findRequiredViewAsType(source, R.id.newFansNum, "field 'newFansNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fansLayout, "field 'fansLayout' and method 'onViewClicked'");
    target.fansLayout = Utils.castView(view, R.id.fansLayout, "field 'fansLayout'", LinearLayout.class);
    fansLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // infoLayout is a LinearLayout routed to the same onViewClicked as the text buttons.
    view = Utils.findRequiredView(source, R.id.infoLayout, "field 'infoLayout' and method 'onViewClicked'");
    target.infoLayout = Utils.castView(view, R.id.infoLayout, "field 'infoLayout'", LinearLayout.class);
    infoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // qrLayout is bound as a LinearLayout without a listener.
    target.qrLayout = Utils.findRequiredViewAsType(source, R.id.qrLayout, "field 'qrLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // drafts takes clicks, while draftsNum, bound next, is display-only.
    view = Utils.findRequiredView(source, R.id.drafts, "field 'drafts' and method 'onViewClicked'");
    target.drafts = Utils.castView(view, R.id.drafts, "field 'drafts'", TextView.class);
    draftsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // workNum is display-only; the worksLayout LinearLayout below carries the click.
    target.draftsNum = Utils.findRequiredViewAsType(source, R.id.draftsNum, "field 'draftsNum'", TextView.class);
    target.workNum = Utils.findRequiredViewAsType(source, R.id.workNum, "field 'workNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.worksLayout, "field 'worksLayout' and method 'onViewClicked'");
    target.worksLayout = Utils.castView(view, R.id.worksLayout, "field 'worksLayout'", LinearLayout.class);
    worksLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // collection, monthTicket, auth, bookshelf, collect, invite, feedBack and task all follow the
    // same steps of find, cast, keep and listen, each as a TextView.
    view = Utils.findRequiredView(source, R.id.collection, "field 'collection' and method 'onViewClicked'");
    target.collection = Utils.castView(view, R.id.collection, "field 'collection'", TextView.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.monthTicket, "field 'monthTicket' and method 'onViewClicked'");
    target.monthTicket = Utils.castView(view, R.id.monthTicket, "field 'monthTicket'", TextView.class);
    monthTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth, "field 'auth' and method 'onViewClicked'");
    target.auth = Utils.castView(view, R.id.auth, "field 'auth'", TextView.class);
    authView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // authTop has no listener, unlike auth above it.
    target.authTop = Utils.findRequiredViewAsType(source, R.id.authTop, "field 'authTop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bookshelf, "field 'bookshelf' and method 'onViewClicked'");
    target.bookshelf = Utils.castView(view, R.id.bookshelf, "field 'bookshelf'", TextView.class);
    bookshelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'onViewClicked'");
    target.collect = Utils.castView(view, R.id.collect, "field 'collect'", TextView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite, "field 'invite' and method 'onViewClicked'");
    target.invite = Utils.castView(view, R.id.invite, "field 'invite'", TextView.class);
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedBack, "field 'feedBack' and method 'onViewClicked'");
    target.feedBack = Utils.castView(view, R.id.feedBack, "field 'feedBack'", TextView.class);
    feedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task, "field 'task' and method 'onViewClicked'");
    target.task = Utils.castView(view, R.id.task, "field 'task'", TextView.class);
    taskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fourBtnLayout is a LinearLayout bound for display only.
    target.fourBtnLayout = Utils.findRequiredViewAsType(source, R.id.fourBtnLayout, "field 'fourBtnLayout'", LinearLayout.class);
    // uid is a clickable TextView whose kept reference is uidView.
    view = Utils.findRequiredView(source, R.id.uid, "field 'uid' and method 'onViewClicked'");
    target.uid = Utils.castView(view, R.id.uid, "field 'uid'", TextView.class);
    uidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // wallet and withdrawal are TextViews forwarded to onViewClicked, like balanceLayout bound
    // further down.
    view = Utils.findRequiredView(source, R.id.wallet, "field 'wallet' and method 'onViewClicked'");
    target.wallet = Utils.castView(view, R.id.wallet, "field 'wallet'", TextView.class);
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawal, "field 'withdrawal' and method 'onViewClicked'");
    target.withdrawal = Utils.castView(view, R.id.withdrawal, "field 'withdrawal'", TextView.class);
    withdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // like is a TextView; contract, bound after it, gets no listener.
    view = Utils.findRequiredView(source, R.id.like, "field 'like' and method 'onViewClicked'");
    target.like = Utils.castView(view, R.id.like, "field 'like'", TextView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contract = Utils.findRequiredViewAsType(source, R.id.contract, "field 'contract'", TextView.class);
    view = Utils.findRequiredView(source, R.id.worksTrading, "field 'worksTrading' and method 'onViewClicked'");
    target.worksTrading = Utils.castView(view, R.id.worksTrading, "field 'worksTrading'", TextView.class);
    worksTradingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // balanceNum is display-only; balanceLayout, a LinearLayout, takes the click.
    target.balanceNum = Utils.findRequiredViewAsType(source, R.id.balanceNum, "field 'balanceNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.balanceLayout, "field 'balanceLayout' and method 'onViewClicked'");
    target.balanceLayout = Utils.castView(view, R.id.balanceLayout, "field 'balanceLayout'", LinearLayout.class);
    balanceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // firstRechargeText is an ImageView with no listener; myIdentityLayout and identityLayout are
    // LinearLayouts, also without listeners.
    target.firstRechargeText = Utils.findRequiredViewAsType(source, R.id.firstRechargeText, "field 'firstRechargeText'", ImageView.class);
    target.myIdentityLayout = Utils.findRequiredViewAsType(source, R.id.myIdentityLayout, "field 'myIdentityLayout'", LinearLayout.class);
    target.identityLayout = Utils.findRequiredViewAsType(source, R.id.identityLayout, "field 'identityLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.addOccupation, "field 'addOccupation' and method 'onViewClicked'");
    target.addOccupation = Utils.castView(view, R.id.addOccupation, "field 'addOccupation'", TextView.class);
    addOccupationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id painter goes to the field painterLayout as an ImageView, the kept reference is
    // painterView, and failure messages name painterLayout.
    view = Utils.findRequiredView(source, R.id.painter, "field 'painterLayout' and method 'onViewClicked'");
    target.painterLayout = Utils.castView(view, R.id.painter, "field 'painterLayout'", ImageView.class);
    painterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // writer, coser and cv are ImageViews whose ids match their field names.
    view = Utils.findRequiredView(source, R.id.writer, "field 'writer' and method 'onViewClicked'");
    target.writer = Utils.castView(view, R.id.writer, "field 'writer'", ImageView.class);
    writerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coser, "field 'coser' and method 'onViewClicked'");
    target.coser = Utils.castView(view, R.id.coser, "field 'coser'", ImageView.class);
    coserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv, "field 'cv' and method 'onViewClicked'");
    target.cv = Utils.castView(view, R.id.cv, "field 'cv'", ImageView.class);
    cvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // painterId, writerId, coserId and cvId are ImageViews bound without listeners.
    target.painterId = Utils.findRequiredViewAsType(source, R.id.painterId, "field 'painterId'", ImageView.class);
    target.writerId = Utils.findRequiredViewAsType(source, R.id.writerId, "field 'writerId'", ImageView.class);
    target.coserId = Utils.findRequiredViewAsType(source, R.id.coserId, "field 'coserId'", ImageView.class);
    target.cvId = Utils.findRequiredViewAsType(source, R.id.cvId, "field 'cvId'", ImageView.class);
    // moneyRewardTask is the last clickable TextView bound, and its listener is the last one
    // removed in unbind.
    view = Utils.findRequiredView(source, R.id.moneyRewardTask, "field 'moneyRewardTask' and method 'onViewClicked'");
    target.moneyRewardTask = Utils.castView(view, R.id.moneyRewardTask, "field 'moneyRewardTask'", TextView.class);
    moneyRewardTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * After this runs, every view field of the target is null, so the fragment must not touch them
   * until a new binding is made.
   */
  @Override
  public void unbind() {
    MeFragment target = this.target;
    // Throwing on a second call keeps the kept view fields from being used after they were nulled;
    // clearing target first is what makes that call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's fields are nulled before any listener is removed, which is why the binding
    // keeps its own view references.
    target.setting = null;
    target.qr = null;
    target.userAvatar = null;
    target.userName = null;
    target.edit = null;
    target.followNum = null;
    target.followLayout = null;
    target.fansNum = null;
    target.newFansNum = null;
    target.fansLayout = null;
    target.infoLayout = null;
    target.qrLayout = null;
    target.login = null;
    target.drafts = null;
    target.draftsNum = null;
    target.workNum = null;
    target.worksLayout = null;
    target.collection = null;
    target.monthTicket = null;
    target.auth = null;
    target.authTop = null;
    target.bookshelf = null;
    target.collect = null;
    target.invite = null;
    target.feedBack = null;
    target.task = null;
    target.fourBtnLayout = null;
    target.uid = null;
    target.wallet = null;
    target.withdrawal = null;
    target.like = null;
    target.contract = null;
    target.worksTrading = null;
    target.balanceNum = null;
    target.balanceLayout = null;
    target.firstRechargeText = null;
    target.myIdentityLayout = null;
    target.identityLayout = null;
    target.addOccupation = null;
    target.painterLayout = null;
    target.writer = null;
    target.coser = null;
    target.cv = null;
    target.painterId = null;
    target.writerId = null;
    target.coserId = null;
    target.cvId = null;
    target.moneyRewardTask = null;

    // Removing each listener drops the captured target from the view, so a view that outlives the
    // fragment no longer holds it; each kept reference is nulled right after.
    settingView.setOnClickListener(null);
    settingView = null;
    qrView.setOnClickListener(null);
    qrView = null;
    editView.setOnClickListener(null);
    editView = null;
    fansLayoutView.setOnClickListener(null);
    fansLayoutView = null;
    followLayoutView.setOnClickListener(null);
    followLayoutView = null;
    infoLayoutView.setOnClickListener(null);
    infoLayoutView = null;
    draftsView.setOnClickListener(null);
    draftsView = null;
    worksLayoutView.setOnClickListener(null);
    worksLayoutView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    monthTicketView.setOnClickListener(null);
    monthTicketView = null;
    authView.setOnClickListener(null);
    authView = null;
    bookshelfView.setOnClickListener(null);
    bookshelfView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    taskView.setOnClickListener(null);
    taskView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    feedBackView.setOnClickListener(null);
    feedBackView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    uidView.setOnClickListener(null);
    uidView = null;
    balanceLayoutView.setOnClickListener(null);
    balanceLayoutView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    withdrawalView.setOnClickListener(null);
    withdrawalView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    worksTradingView.setOnClickListener(null);
    worksTradingView = null;
    addOccupationView.setOnClickListener(null);
    addOccupationView = null;
    painterView.setOnClickListener(null);
    painterView = null;
    writerView.setOnClickListener(null);
    writerView = null;
    coserView.setOnClickListener(null);
    coserView = null;
    cvView.setOnClickListener(null);
    cvView = null;
    moneyRewardTaskView.setOnClickListener(null);
    moneyRewardTaskView = null;
  }
}
