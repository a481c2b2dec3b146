/*
 * Collects typed references to a fixed set of children of the fragment_personal layout under a
 * FrameLayout root: text views, images, linear and constraint layouts, switches, ViewPager2
 * pagers, plain views, a ProgressBar, a PieChart, a NestedScrollView and two SwipeRefreshLayouts.
 * inflate builds the tree, adds it to a parent if asked, then hands it to bind. bind resolves each
 * id against that root in the order of the constructor's parameters and passes the results
 * positionally to the private constructor. The first lookup that yields null stops binding with a
 * NullPointerException naming that resource, so any instance that exists has every field set.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.github.mikephil.charting.charts.PieChart;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

/**
 * Binding for R.layout.fragment_personal. It is built only by inflate or bind, and each field is
 * non-null afterwards.
 */
public final class FragmentPersonalBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to FrameLayout before storing it, so a
   * root of any other class fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * badge, description and subtitle each come in a numbered set 3 to 5 plus Left and Right,
   * matched among the images by ivPhoto3 to ivPhoto5, ivLeftPhoto and ivRightPhoto; titles cover
   * only titlePhoto3, title4, title5, titleLeft and titleRight. findViewById ignores visibility,
   * so every member must exist in the layout even while hidden.
   */
  @NonNull
  public final TextView badge3;

  @NonNull
  public final TextView badge4;

  @NonNull
  public final TextView badge5;

  @NonNull
  public final TextView badgeLeft;

  @NonNull
  public final TextView badgeRight;

  /**
   * Read from R.id.btn_dbutton, not btn_d_button, so renaming the field or the id means changing
   * the matching lookup in bind too.
   */
  @NonNull
  public final TextView btnDButton;

  @NonNull
  public final TextView btnDaccount;

  @NonNull
  public final TextView btnDpoint;

  @NonNull
  public final TextView btnDpointDiscount;

  @NonNull
  public final TextView btnHomeSetting;

  @NonNull
  public final TextView btnOcnTop;

  @NonNull
  public final TextView btnPointGuide;

  @NonNull
  public final TextView description3;

  @NonNull
  public final TextView description4;

  @NonNull
  public final TextView description5;

  @NonNull
  public final TextView descriptionLeft;

  @NonNull
  public final TextView descriptionRight;

  /**
   * The ordinal news fields are firstNewsText, secondNewsText, thirdNewsText and fifthNewsText
   * with no fourth, while the numbered ones are newsText1 to newsText4 and newsLabel1, newsLabel3
   * to newsLabel5 with no newsLabel2; these are all separate ids, each required by bind.
   */
  @NonNull
  public final TextView fifthNewsText;

  @NonNull
  public final TextView firstNewsText;

  @NonNull
  public final TextView newsLabel1;

  @NonNull
  public final TextView newsLabel3;

  @NonNull
  public final TextView newsLabel4;

  @NonNull
  public final TextView newsLabel5;

  @NonNull
  public final TextView newsText1;

  @NonNull
  public final TextView newsText2;

  @NonNull
  public final TextView newsText3;

  @NonNull
  public final TextView newsText4;

  /**
   * Typed TextView although the name ends in Button, so only TextView methods are available on it
   * without a cast.
   */
  @NonNull
  public final TextView pointHistoryButton;

  @NonNull
  public final TextView secondNewsText;

  @NonNull
  public final TextView subtitle3;

  @NonNull
  public final TextView subtitle4;

  @NonNull
  public final TextView subtitle5;

  @NonNull
  public final TextView subtitleLeft;

  @NonNull
  public final TextView subtitleRight;

  @NonNull
  public final TextView thirdNewsText;

  @NonNull
  public final TextView title4;

  @NonNull
  public final TextView title5;

  @NonNull
  public final TextView titleLeft;

  @NonNull
  public final TextView titlePhoto3;

  @NonNull
  public final TextView titleRight;

  /**
   * The tv-prefixed fields run from here to tvVpError; like the rest, each must resolve to a
   * TextView or a subclass, since the generic findViewById inserts that cast at the assignment in
   * bind.
   */
  @NonNull
  public final TextView tvAccountStatus;

  @NonNull
  public final TextView tvAdNext;

  @NonNull
  public final TextView tvAdPrev;

  @NonNull
  public final TextView tvCapacity;

  @NonNull
  public final TextView tvGetBonusPoint;

  @NonNull
  public final TextView tvNetworkErrorMessage;

  @NonNull
  public final TextView tvNewsList;

  @NonNull
  public final TextView tvPointMessage;

  @NonNull
  public final TextView tvPointUnit;

  @NonNull
  public final TextView tvPointValue;

  @NonNull
  public final TextView tvPomPoint;

  @NonNull
  public final TextView tvRemaining;

  @NonNull
  public final TextView tvSavingMode;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final TextView tvUsagePercent;

  @NonNull
  public final TextView tvUsed;

  @NonNull
  public final TextView tvUsedAmount;

  @NonNull
  public final TextView tvUsedUnit;

  @NonNull
  public final TextView tvVpCount;

  @NonNull
  public final TextView tvVpError;

  /**
   * The visitPoint TextViews here are kept apart from visitPointIcon, visitPointLoadingView and
   * the visit-point layouts, which are declared later under their own types.
   */
  @NonNull
  public final TextView visitPointErrorText;

  @NonNull
  public final TextView visitPointLinkButton;

  @NonNull
  public final TextView visitPointStateText;

  @NonNull
  public final TextView visitPointStatus;

  @NonNull
  public final TextView visitPointButton;

  @NonNull
  public final TextView visitPointErrorButton;

  /**
   * ImageView fields: a view under any of these ids must be an ImageView or a subclass, or bind
   * fails with ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final ImageView ivCloseChart;

  @NonNull
  public final ImageView ivCloseGooNews;

  @NonNull
  public final ImageView ivLeftPhoto;

  @NonNull
  public final ImageView ivPhoto3;

  @NonNull
  public final ImageView ivPhoto4;

  @NonNull
  public final ImageView ivPhoto5;

  @NonNull
  public final ImageView ivReload;

  @NonNull
  public final ImageView ivRightPhoto;

  @NonNull
  public final ImageView visitPointIcon;

  /**
   * Typed LinearLayout, so the view under cv_dpoint must be a LinearLayout or a subclass for bind
   * to succeed.
   */
  @NonNull
  public final LinearLayout cvDpoint;

  @NonNull
  public final LinearLayout expandLayout;

  @NonNull
  public final LinearLayout groupPointInfo;

  @NonNull
  public final LinearLayout layoutAds;

  @NonNull
  public final LinearLayout layoutArticle1;

  @NonNull
  public final LinearLayout layoutArticle2;

  @NonNull
  public final LinearLayout layoutArticle3;

  @NonNull
  public final LinearLayout layoutArticle4;

  @NonNull
  public final LinearLayout layoutChart;

  @NonNull
  public final LinearLayout layoutGooNews;

  @NonNull
  public final LinearLayout layoutNotice;

  @NonNull
  public final LinearLayout layoutPoint;

  @NonNull
  public final LinearLayout layoutPointDetail;

  @NonNull
  public final LinearLayout layoutPointError;

  @NonNull
  public final LinearLayout layoutSavemode;

  @NonNull
  public final LinearLayout layoutVpCount;

  @NonNull
  public final LinearLayout layoutVpError;

  @NonNull
  public final LinearLayout llReceivePoint;

  @NonNull
  public final LinearLayout memberOnlyLayout;

  @NonNull
  public final LinearLayout nBanLayout;

  @NonNull
  public final LinearLayout noConnectionView;

  @NonNull
  public final LinearLayout pointHistoryLayout;

  @NonNull
  public final LinearLayout topRow;

  @NonNull
  public final LinearLayout visitPointContentLayout;

  @NonNull
  public final LinearLayout visitPointErrorLayout;

  /**
   * remainingCapacityView and noConnectionView are typed LinearLayout despite their View suffix,
   * so a plain View under either id would not pass the cast.
   */
  @NonNull
  public final LinearLayout remainingCapacityView;

  /**
   * These five are androidx ConstraintLayouts numbered 3 to 5 plus Left and Right like the badge
   * sets; layoutArticle1 to layoutArticle4 are LinearLayouts with their own numbering.
   */
  @NonNull
  public final ConstraintLayout constraintArticle3;

  @NonNull
  public final ConstraintLayout constraintArticle4;

  @NonNull
  public final ConstraintLayout constraintArticle5;

  @NonNull
  public final ConstraintLayout constraintLeftArticle;

  @NonNull
  public final ConstraintLayout constraintRightArticle;

  /**
   * detailSwitch, expandSwitch, switchOnOff, switchSaveMode and savingModeSwitch are five distinct
   * ids; switch_save_mode and saving_mode_switch are separate views, so setting one through this
   * binding leaves the other as it was.
   */
  @NonNull
  public final SwitchCompat detailSwitch;

  @NonNull
  public final SwitchCompat expandSwitch;

  @NonNull
  public final SwitchCompat switchOnOff;

  @NonNull
  public final SwitchCompat switchSaveMode;

  @NonNull
  public final SwitchCompat savingModeSwitch;

  /**
   * Four separate ViewPager2 ids; adsPager and adsViewPager are different views, so an adapter set
   * on one is not seen by the other.
   */
  @NonNull
  public final ViewPager2 adsPager;

  @NonNull
  public final ViewPager2 adsViewPager;

  @NonNull
  public final ViewPager2 vpBanner;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Plain View fields: any widget class under these ids passes bind, and callers must cast to use
   * anything beyond View methods.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final View viewAdsLeft;

  @NonNull
  public final View viewAdsRight;

  @NonNull
  public final View viewPointLinked;

  @NonNull
  public final View viewVpCountDivider;

  /**
   * visit_point_loading_view must be a ProgressBar or a subclass; it is checked only after every
   * plain View lookup has succeeded.
   */
  @NonNull
  public final ProgressBar visitPointLoadingView;

  /**
   * The MPAndroidChart PieChart from com.github.mikephil.charting; the layout must declare that
   * class or a subclass under pie_chart.
   */
  @NonNull
  public final PieChart pieChart;

  /**
   * NestedScrollView from androidx.core; bind requires the view under id svpg to be one.
   */
  @NonNull
  public final NestedScrollView svpg;

  /**
   * swipeRefresh and swipeRefreshLayout are two distinct ids, both required; which part of the
   * screen each wraps is set by the layout, not here.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Stores each argument as given, with no checks; it is private, so the non-null guarantee of the
   * fields rests on bind being its only caller. Parameter order mirrors the field order and the
   * lookup order in bind.
   */
  private FragmentPersonalBinding(@NonNull FrameLayout rootView,
      @NonNull TextView badge3,
      @NonNull TextView badge4,
      @NonNull TextView badge5,
      @NonNull TextView badgeLeft,
      @NonNull TextView badgeRight,
      @NonNull TextView btnDButton,
      @NonNull TextView btnDaccount,
      @NonNull TextView btnDpoint,
      @NonNull TextView btnDpointDiscount,
      @NonNull TextView btnHomeSetting,
      @NonNull TextView btnOcnTop,
      @NonNull TextView btnPointGuide,
      @NonNull TextView description3,
      @NonNull TextView description4,
      @NonNull TextView description5,
      @NonNull TextView descriptionLeft,
      @NonNull TextView descriptionRight,
      @NonNull TextView fifthNewsText,
      @NonNull TextView firstNewsText,
      @NonNull TextView newsLabel1,
      @NonNull TextView newsLabel3,
      @NonNull TextView newsLabel4,
      @NonNull TextView newsLabel5,
      @NonNull TextView newsText1,
      @NonNull TextView newsText2,
      @NonNull TextView newsText3,
      @NonNull TextView newsText4,
      @NonNull TextView pointHistoryButton,
      @NonNull TextView secondNewsText,
      @NonNull TextView subtitle3,
      @NonNull TextView subtitle4,
      @NonNull TextView subtitle5,
      @NonNull TextView subtitleLeft,
      @NonNull TextView subtitleRight,
      @NonNull TextView thirdNewsText,
      @NonNull TextView title4,
      @NonNull TextView title5,
      @NonNull TextView titleLeft,
      @NonNull TextView titlePhoto3,
      @NonNull TextView titleRight,
      @NonNull TextView tvAccountStatus,
      @NonNull TextView tvAdNext,
      @NonNull TextView tvAdPrev,
      @NonNull TextView tvCapacity,
      @NonNull TextView tvGetBonusPoint,
      @NonNull TextView tvNetworkErrorMessage,
      @NonNull TextView tvNewsList,
      @NonNull TextView tvPointMessage,
      @NonNull TextView tvPointUnit,
      @NonNull TextView tvPointValue,
      @NonNull TextView tvPomPoint,
      @NonNull TextView tvRemaining,
      @NonNull TextView tvSavingMode,
      @NonNull TextView tvTotalAmount,
      @NonNull TextView tvUpdateTime,
      @NonNull TextView tvUsagePercent,
      @NonNull TextView tvUsed,
      @NonNull TextView tvUsedAmount,
      @NonNull TextView tvUsedUnit,
      @NonNull TextView tvVpCount,
      @NonNull TextView tvVpError,
      @NonNull TextView visitPointErrorText,
      @NonNull TextView visitPointLinkButton,
      @NonNull TextView visitPointStateText,
      @NonNull TextView visitPointStatus,
      @NonNull TextView visitPointButton,
      @NonNull TextView visitPointErrorButton,
      @NonNull ImageView ivCloseChart,
      @NonNull ImageView ivCloseGooNews,
      @NonNull ImageView ivLeftPhoto,
      @NonNull ImageView ivPhoto3,
      @NonNull ImageView ivPhoto4,
      @NonNull ImageView ivPhoto5,
      @NonNull ImageView ivReload,
      @NonNull ImageView ivRightPhoto,
      @NonNull ImageView visitPointIcon,
      @NonNull LinearLayout cvDpoint,
      @NonNull LinearLayout expandLayout,
      @NonNull LinearLayout groupPointInfo,
      @NonNull LinearLayout layoutAds,
      @NonNull LinearLayout layoutArticle1,
      @NonNull LinearLayout layoutArticle2,
      @NonNull LinearLayout layoutArticle3,
      @NonNull LinearLayout layoutArticle4,
      @NonNull LinearLayout layoutChart,
      @NonNull LinearLayout layoutGooNews,
      @NonNull LinearLayout layoutNotice,
      @NonNull LinearLayout layoutPoint,
      @NonNull LinearLayout layoutPointDetail,
      @NonNull LinearLayout layoutPointError,
      @NonNull LinearLayout layoutSavemode,
      @NonNull LinearLayout layoutVpCount,
      @NonNull LinearLayout layoutVpError,
      @NonNull LinearLayout llReceivePoint,
      @NonNull LinearLayout memberOnlyLayout,
      @NonNull LinearLayout nBanLayout,
      @NonNull LinearLayout noConnectionView,
      @NonNull LinearLayout pointHistoryLayout,
      @NonNull LinearLayout topRow,
      @NonNull LinearLayout visitPointContentLayout,
      @NonNull LinearLayout visitPointErrorLayout,
      @NonNull LinearLayout remainingCapacityView,
      @NonNull ConstraintLayout constraintArticle3,
      @NonNull ConstraintLayout constraintArticle4,
      @NonNull ConstraintLayout constraintArticle5,
      @NonNull ConstraintLayout constraintLeftArticle,
      @NonNull ConstraintLayout constraintRightArticle,
      @NonNull SwitchCompat detailSwitch,
      @NonNull SwitchCompat expandSwitch,
      @NonNull SwitchCompat switchOnOff,
      @NonNull SwitchCompat switchSaveMode,
      @NonNull SwitchCompat savingModeSwitch,
      @NonNull ViewPager2 adsPager,
      @NonNull ViewPager2 adsViewPager,
      @NonNull ViewPager2 vpBanner,
      @NonNull ViewPager2 viewPager,
      @NonNull View overlayView,
      @NonNull View viewAdsLeft,
      @NonNull View viewAdsRight,
      @NonNull View viewPointLinked,
      @NonNull View viewVpCountDivider,
      @NonNull ProgressBar visitPointLoadingView,
      @NonNull PieChart pieChart,
      @NonNull NestedScrollView svpg,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    // Plain assignments in parameter order; the fields are final, so these are their only writes
    // and the references never change after construction.
    this.rootView = rootView;
    this.badge3 = badge3;
    this.badge4 = badge4;
    this.badge5 = badge5;
    this.badgeLeft = badgeLeft;
    this.badgeRight = badgeRight;
    this.btnDButton = btnDButton;
    this.btnDaccount = btnDaccount;
    this.btnDpoint = btnDpoint;
    this.btnDpointDiscount = btnDpointDiscount;
    this.btnHomeSetting = btnHomeSetting;
    this.btnOcnTop = btnOcnTop;
    this.btnPointGuide = btnPointGuide;
    this.description3 = description3;
    this.description4 = description4;
    this.description5 = description5;
    this.descriptionLeft = descriptionLeft;
    this.descriptionRight = descriptionRight;
    this.fifthNewsText = fifthNewsText;
    this.firstNewsText = firstNewsText;
    this.newsLabel1 = newsLabel1;
    this.newsLabel3 = newsLabel3;
    this.newsLabel4 = newsLabel4;
    this.newsLabel5 = newsLabel5;
    this.newsText1 = newsText1;
    this.newsText2 = newsText2;
    this.newsText3 = newsText3;
    this.newsText4 = newsText4;
    this.pointHistoryButton = pointHistoryButton;
    this.secondNewsText = secondNewsText;
    this.subtitle3 = subtitle3;
    this.subtitle4 = subtitle4;
    this.subtitle5 = subtitle5;
    this.subtitleLeft = subtitleLeft;
    this.subtitleRight = subtitleRight;
    this.thirdNewsText = thirdNewsText;
    this.title4 = title4;
    this.title5 = title5;
    this.titleLeft = titleLeft;
    this.titlePhoto3 = titlePhoto3;
    this.titleRight = titleRight;
    this.tvAccountStatus = tvAccountStatus;
    this.tvAdNext = tvAdNext;
    this.tvAdPrev = tvAdPrev;
    this.tvCapacity = tvCapacity;
    this.tvGetBonusPoint = tvGetBonusPoint;
    this.tvNetworkErrorMessage = tvNetworkErrorMessage;
    this.tvNewsList = tvNewsList;
    this.tvPointMessage = tvPointMessage;
    this.tvPointUnit = tvPointUnit;
    this.tvPointValue = tvPointValue;
    this.tvPomPoint = tvPomPoint;
    this.tvRemaining = tvRemaining;
    this.tvSavingMode = tvSavingMode;
    this.tvTotalAmount = tvTotalAmount;
    this.tvUpdateTime = tvUpdateTime;
    this.tvUsagePercent = tvUsagePercent;
    this.tvUsed = tvUsed;
    this.tvUsedAmount = tvUsedAmount;
    this.tvUsedUnit = tvUsedUnit;
    this.tvVpCount = tvVpCount;
    this.tvVpError = tvVpError;
    this.visitPointErrorText = visitPointErrorText;
    this.visitPointLinkButton = visitPointLinkButton;
    this.visitPointStateText = visitPointStateText;
    this.visitPointStatus = visitPointStatus;
    this.visitPointButton = visitPointButton;
    this.visitPointErrorButton = visitPointErrorButton;
    this.ivCloseChart = ivCloseChart;
    this.ivCloseGooNews = ivCloseGooNews;
    this.ivLeftPhoto = ivLeftPhoto;
    this.ivPhoto3 = ivPhoto3;
    this.ivPhoto4 = ivPhoto4;
    this.ivPhoto5 = ivPhoto5;
    this.ivReload = ivReload;
    this.ivRightPhoto = ivRightPhoto;
    this.visitPointIcon = visitPointIcon;
    this.cvDpoint = cvDpoint;
    this.expandLayout = expandLayout;
    this.groupPointInfo = groupPointInfo;
    this.layoutAds = layoutAds;
    this.layoutArticle1 = layoutArticle1;
    this.layoutArticle2 = layoutArticle2;
    this.layoutArticle3 = layoutArticle3;
    this.layoutArticle4 = layoutArticle4;
    this.layoutChart = layoutChart;
    this.layoutGooNews = layoutGooNews;
    this.layoutNotice = layoutNotice;
    this.layoutPoint = layoutPoint;
    this.layoutPointDetail = layoutPointDetail;
    this.layoutPointError = layoutPointError;
    this.layoutSavemode = layoutSavemode;
    this.layoutVpCount = layoutVpCount;
    this.layoutVpError = layoutVpError;
    this.llReceivePoint = llReceivePoint;
    this.memberOnlyLayout = memberOnlyLayout;
    this.nBanLayout = nBanLayout;
    this.noConnectionView = noConnectionView;
    this.pointHistoryLayout = pointHistoryLayout;
    this.topRow = topRow;
    this.visitPointContentLayout = visitPointContentLayout;
    this.visitPointErrorLayout = visitPointErrorLayout;
    this.remainingCapacityView = remainingCapacityView;
    this.constraintArticle3 = constraintArticle3;
    this.constraintArticle4 = constraintArticle4;
    this.constraintArticle5 = constraintArticle5;
    this.constraintLeftArticle = constraintLeftArticle;
    this.constraintRightArticle = constraintRightArticle;
    this.detailSwitch = detailSwitch;
    this.expandSwitch = expandSwitch;
    this.switchOnOff = switchOnOff;
    this.switchSaveMode = switchSaveMode;
    this.savingModeSwitch = savingModeSwitch;
    this.adsPager = adsPager;
    this.adsViewPager = adsViewPager;
    this.vpBanner = vpBanner;
    this.viewPager = viewPager;
    this.overlayView = overlayView;
    this.viewAdsLeft = viewAdsLeft;
    this.viewAdsRight = viewAdsRight;
    this.viewPointLinked = viewPointLinked;
    this.viewVpCountDivider = viewVpCountDivider;
    this.visitPointLoadingView = visitPointLoadingView;
    this.pieChart = pieChart;
    this.svpg = svpg;
    this.swipeRefresh = swipeRefresh;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Narrows the View return type of ViewBinding to FrameLayout, the class bind checked with its
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent, so the root's layout attributes get no parent
   * to turn into params and the root is left detached.
   */
  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater apply the root's layout attributes as params of that
    // parent's type, while attach false keeps the view detached until the check below.
    View root = inflater.inflate(R.layout.fragment_personal, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so on a missing id the root may already sit inside the
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds every id below, including one inflated by other code,
   * provided that root is a FrameLayout.
   */
  @NonNull
  public static FragmentPersonalBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after a break it names the lookup that failed; the
    // block's first statement assigns it, which keeps it definitely assigned for the code after
    // the block.
    int id;
    // The label and the String declared after the block share the name missingId legally, since
    // Java keeps labels in a namespace of their own. A break leaves this block at once, skipping
    // the remaining lookups and the return.
    missingId: {
      // Each findViewById walks the tree under rootView, rootView included, and returns the first
      // view carrying the id, so a duplicated id resolves to whichever match the traversal meets
      // first.
      id = R.id.badge3;
      TextView badge3 = rootView.findViewById(id);
      if (badge3 == null) {
        break missingId;
      }

      id = R.id.badge4;
      TextView badge4 = rootView.findViewById(id);
      if (badge4 == null) {
        break missingId;
      }

      id = R.id.badge5;
      TextView badge5 = rootView.findViewById(id);
      if (badge5 == null) {
        break missingId;
      }

      id = R.id.badge_left;
      TextView badgeLeft = rootView.findViewById(id);
      if (badgeLeft == null) {
        break missingId;
      }

      id = R.id.badge_right;
      TextView badgeRight = rootView.findViewById(id);
      if (badgeRight == null) {
        break missingId;
      }

      // If both btn_dbutton and btn_ocn_top were absent, the exception would name btn_dbutton,
      // since lookups stop at the first null in this sequence.
      id = R.id.btn_dbutton;
      TextView btnDButton = rootView.findViewById(id);
      if (btnDButton == null) {
        break missingId;
      }

      id = R.id.btn_daccount;
      TextView btnDaccount = rootView.findViewById(id);
      if (btnDaccount == null) {
        break missingId;
      }

      id = R.id.btn_dpoint;
      TextView btnDpoint = rootView.findViewById(id);
      if (btnDpoint == null) {
        break missingId;
      }

      id = R.id.btn_dpoint_discount;
      TextView btnDpointDiscount = rootView.findViewById(id);
      if (btnDpointDiscount == null) {
        break missingId;
      }

      id = R.id.btn_home_setting;
      TextView btnHomeSetting = rootView.findViewById(id);
      if (btnHomeSetting == null) {
        break missingId;
      }

      id = R.id.btn_ocn_top;
      TextView btnOcnTop = rootView.findViewById(id);
      if (btnOcnTop == null) {
        break missingId;
      }

      id = R.id.btn_point_guide;
      TextView btnPointGuide = rootView.findViewById(id);
      if (btnPointGuide == null) {
        break missingId;
      }

      // description3 to description5 are tried before description_left and description_right, so a
      // numbered one is reported first when several are missing.
      id = R.id.description3;
      TextView description3 = rootView.findViewById(id);
      if (description3 == null) {
        break missingId;
      }

      id = R.id.description4;
      TextView description4 = rootView.findViewById(id);
      if (description4 == null) {
        break missingId;
      }

      id = R.id.description5;
      TextView description5 = rootView.findViewById(id);
      if (description5 == null) {
        break missingId;
      }

      id = R.id.description_left;
      TextView descriptionLeft = rootView.findViewById(id);
      if (descriptionLeft == null) {
        break missingId;
      }

      id = R.id.description_right;
      TextView descriptionRight = rootView.findViewById(id);
      if (descriptionRight == null) {
        break missingId;
      }

      // fifth_news_text is tried before first_news_text, so with both missing the exception names
      // fifth_news_text.
      id = R.id.fifth_news_text;
      TextView fifthNewsText = rootView.findViewById(id);
      if (fifthNewsText == null) {
        break missingId;
      }

      id = R.id.first_news_text;
      TextView firstNewsText = rootView.findViewById(id);
      if (firstNewsText == null) {
        break missingId;
      }

      // news_label2 is never looked up, so its presence or absence in the layout has no effect on
      // bind.
      id = R.id.news_label1;
      TextView newsLabel1 = rootView.findViewById(id);
      if (newsLabel1 == null) {
        break missingId;
      }

      id = R.id.news_label3;
      TextView newsLabel3 = rootView.findViewById(id);
      if (newsLabel3 == null) {
        break missingId;
      }

      id = R.id.news_label4;
      TextView newsLabel4 = rootView.findViewById(id);
      if (newsLabel4 == null) {
        break missingId;
      }

      id = R.id.news_label5;
      TextView newsLabel5 = rootView.findViewById(id);
      if (newsLabel5 == null) {
        break missingId;
      }

      id = R.id.news_text1;
      TextView newsText1 = rootView.findViewById(id);
      if (newsText1 == null) {
        break missingId;
      }

      id = R.id.news_text2;
      TextView newsText2 = rootView.findViewById(id);
      if (newsText2 == null) {
        break missingId;
      }

      id = R.id.news_text3;
      TextView newsText3 = rootView.findViewById(id);
      if (newsText3 == null) {
        break missingId;
      }

      id = R.id.news_text4;
      TextView newsText4 = rootView.findViewById(id);
      if (newsText4 == null) {
        break missingId;
      }

      // Looked up as a TextView; a Button under point_history_button also passes because Button
      // extends TextView.
      id = R.id.point_history_button;
      TextView pointHistoryButton = rootView.findViewById(id);
      if (pointHistoryButton == null) {
        break missingId;
      }

      id = R.id.second_news_text;
      TextView secondNewsText = rootView.findViewById(id);
      if (secondNewsText == null) {
        break missingId;
      }

      id = R.id.subtitle3;
      TextView subtitle3 = rootView.findViewById(id);
      if (subtitle3 == null) {
        break missingId;
      }

      id = R.id.subtitle4;
      TextView subtitle4 = rootView.findViewById(id);
      if (subtitle4 == null) {
        break missingId;
      }

      id = R.id.subtitle5;
      TextView subtitle5 = rootView.findViewById(id);
      if (subtitle5 == null) {
        break missingId;
      }

      id = R.id.subtitle_left;
      TextView subtitleLeft = rootView.findViewById(id);
      if (subtitleLeft == null) {
        break missingId;
      }

      id = R.id.subtitle_right;
      TextView subtitleRight = rootView.findViewById(id);
      if (subtitleRight == null) {
        break missingId;
      }

      id = R.id.third_news_text;
      TextView thirdNewsText = rootView.findViewById(id);
      if (thirdNewsText == null) {
        break missingId;
      }

      id = R.id.title4;
      TextView title4 = rootView.findViewById(id);
      if (title4 == null) {
        break missingId;
      }

      id = R.id.title5;
      TextView title5 = rootView.findViewById(id);
      if (title5 == null) {
        break missingId;
      }

      id = R.id.title_left;
      TextView titleLeft = rootView.findViewById(id);
      if (titleLeft == null) {
        break missingId;
      }

      // title_photo3 is tried between title_left and title_right, so with title_photo3 and
      // title_right both missing the message names title_photo3.
      id = R.id.title_photo3;
      TextView titlePhoto3 = rootView.findViewById(id);
      if (titlePhoto3 == null) {
        break missingId;
      }

      id = R.id.title_right;
      TextView titleRight = rootView.findViewById(id);
      if (titleRight == null) {
        break missingId;
      }

      // From here the tv_ ids are checked; a layout that renamed tv_pom_point, for example, would
      // fail bind with a message ending in id/tv_pom_point.
      id = R.id.tv_account_status;
      TextView tvAccountStatus = rootView.findViewById(id);
      if (tvAccountStatus == null) {
        break missingId;
      }

      id = R.id.tv_ad_next;
      TextView tvAdNext = rootView.findViewById(id);
      if (tvAdNext == null) {
        break missingId;
      }

      id = R.id.tv_ad_prev;
      TextView tvAdPrev = rootView.findViewById(id);
      if (tvAdPrev == null) {
        break missingId;
      }

      // tv_capacity, tv_remaining, tv_used and the tv_used_ ids are separate lookups, and each has
      // to exist on its own.
      id = R.id.tv_capacity;
      TextView tvCapacity = rootView.findViewById(id);
      if (tvCapacity == null) {
        break missingId;
      }

      id = R.id.tv_get_bonus_point;
      TextView tvGetBonusPoint = rootView.findViewById(id);
      if (tvGetBonusPoint == null) {
        break missingId;
      }

      id = R.id.tv_network_error_message;
      TextView tvNetworkErrorMessage = rootView.findViewById(id);
      if (tvNetworkErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_news_list;
      TextView tvNewsList = rootView.findViewById(id);
      if (tvNewsList == null) {
        break missingId;
      }

      id = R.id.tv_point_message;
      TextView tvPointMessage = rootView.findViewById(id);
      if (tvPointMessage == null) {
        break missingId;
      }

      id = R.id.tv_point_unit;
      TextView tvPointUnit = rootView.findViewById(id);
      if (tvPointUnit == null) {
        break missingId;
      }

      id = R.id.tv_point_value;
      TextView tvPointValue = rootView.findViewById(id);
      if (tvPointValue == null) {
        break missingId;
      }

      id = R.id.tv_pom_point;
      TextView tvPomPoint = rootView.findViewById(id);
      if (tvPomPoint == null) {
        break missingId;
      }

      id = R.id.tv_remaining;
      TextView tvRemaining = rootView.findViewById(id);
      if (tvRemaining == null) {
        break missingId;
      }

      id = R.id.tv_saving_mode;
      TextView tvSavingMode = rootView.findViewById(id);
      if (tvSavingMode == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = rootView.findViewById(id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = rootView.findViewById(id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_usage_percent;
      TextView tvUsagePercent = rootView.findViewById(id);
      if (tvUsagePercent == null) {
        break missingId;
      }

      id = R.id.tv_used;
      TextView tvUsed = rootView.findViewById(id);
      if (tvUsed == null) {
        break missingId;
      }

      id = R.id.tv_used_amount;
      TextView tvUsedAmount = rootView.findViewById(id);
      if (tvUsedAmount == null) {
        break missingId;
      }

      id = R.id.tv_used_unit;
      TextView tvUsedUnit = rootView.findViewById(id);
      if (tvUsedUnit == null) {
        break missingId;
      }

      id = R.id.tv_vp_count;
      TextView tvVpCount = rootView.findViewById(id);
      if (tvVpCount == null) {
        break missingId;
      }

      id = R.id.tv_vp_error;
      TextView tvVpError = rootView.findViewById(id);
      if (tvVpError == null) {
        break missingId;
      }

      // visit_point_status is tried before visit_point_button and visit_point_error_button, so the
      // reported id follows this sequence rather than alphabetical order.
      id = R.id.visit_point_error_text;
      TextView visitPointErrorText = rootView.findViewById(id);
      if (visitPointErrorText == null) {
        break missingId;
      }

      id = R.id.visit_point_link_button;
      TextView visitPointLinkButton = rootView.findViewById(id);
      if (visitPointLinkButton == null) {
        break missingId;
      }

      id = R.id.visit_point_state_text;
      TextView visitPointStateText = rootView.findViewById(id);
      if (visitPointStateText == null) {
        break missingId;
      }

      id = R.id.visit_point_status;
      TextView visitPointStatus = rootView.findViewById(id);
      if (visitPointStatus == null) {
        break missingId;
      }

      // visit_point_button and visit_point_error_button are the last TextView lookups; past them
      // no TextView id can make bind fail.
      id = R.id.visit_point_button;
      TextView visitPointButton = rootView.findViewById(id);
      if (visitPointButton == null) {
        break missingId;
      }

      id = R.id.visit_point_error_button;
      TextView visitPointErrorButton = rootView.findViewById(id);
      if (visitPointErrorButton == null) {
        break missingId;
      }

      // Image lookups start here; the generic findViewById casts to ImageView at each assignment,
      // so an id bound to a TextView, say, throws ClassCastException rather than taking the null
      // path.
      id = R.id.iv_close_chart;
      ImageView ivCloseChart = rootView.findViewById(id);
      if (ivCloseChart == null) {
        break missingId;
      }

      id = R.id.iv_close_goo_news;
      ImageView ivCloseGooNews = rootView.findViewById(id);
      if (ivCloseGooNews == null) {
        break missingId;
      }

      id = R.id.iv_left_photo;
      ImageView ivLeftPhoto = rootView.findViewById(id);
      if (ivLeftPhoto == null) {
        break missingId;
      }

      id = R.id.iv_photo3;
      ImageView ivPhoto3 = rootView.findViewById(id);
      if (ivPhoto3 == null) {
        break missingId;
      }

      id = R.id.iv_photo4;
      ImageView ivPhoto4 = rootView.findViewById(id);
      if (ivPhoto4 == null) {
        break missingId;
      }

      id = R.id.iv_photo5;
      ImageView ivPhoto5 = rootView.findViewById(id);
      if (ivPhoto5 == null) {
        break missingId;
      }

      id = R.id.iv_reload;
      ImageView ivReload = rootView.findViewById(id);
      if (ivReload == null) {
        break missingId;
      }

      id = R.id.iv_right_photo;
      ImageView ivRightPhoto = rootView.findViewById(id);
      if (ivRightPhoto == null) {
        break missingId;
      }

      // visit_point_icon is the last image lookup; the visit-point layouts are checked later among
      // the LinearLayouts.
      id = R.id.visit_point_icon;
      ImageView visitPointIcon = rootView.findViewById(id);
      if (visitPointIcon == null) {
        break missingId;
      }

      // LinearLayout lookups; a ConstraintLayout or FrameLayout under one of these ids is not a
      // LinearLayout and fails the cast.
      id = R.id.cv_dpoint;
      LinearLayout cvDpoint = rootView.findViewById(id);
      if (cvDpoint == null) {
        break missingId;
      }

      id = R.id.expand_layout;
      LinearLayout expandLayout = rootView.findViewById(id);
      if (expandLayout == null) {
        break missingId;
      }

      id = R.id.group_point_info;
      LinearLayout groupPointInfo = rootView.findViewById(id);
      if (groupPointInfo == null) {
        break missingId;
      }

      id = R.id.layout_ads;
      LinearLayout layoutAds = rootView.findViewById(id);
      if (layoutAds == null) {
        break missingId;
      }

      // layout_article1 to layout_article4 are four LinearLayout lookups distinct from the
      // constraint_article ids checked later.
      id = R.id.layout_article1;
      LinearLayout layoutArticle1 = rootView.findViewById(id);
      if (layoutArticle1 == null) {
        break missingId;
      }

      id = R.id.layout_article2;
      LinearLayout layoutArticle2 = rootView.findViewById(id);
      if (layoutArticle2 == null) {
        break missingId;
      }

      id = R.id.layout_article3;
      LinearLayout layoutArticle3 = rootView.findViewById(id);
      if (layoutArticle3 == null) {
        break missingId;
      }

      id = R.id.layout_article4;
      LinearLayout layoutArticle4 = rootView.findViewById(id);
      if (layoutArticle4 == null) {
        break missingId;
      }

      id = R.id.layout_chart;
      LinearLayout layoutChart = rootView.findViewById(id);
      if (layoutChart == null) {
        break missingId;
      }

      id = R.id.layout_goo_news;
      LinearLayout layoutGooNews = rootView.findViewById(id);
      if (layoutGooNews == null) {
        break missingId;
      }

      id = R.id.layout_notice;
      LinearLayout layoutNotice = rootView.findViewById(id);
      if (layoutNotice == null) {
        break missingId;
      }

      id = R.id.layout_point;
      LinearLayout layoutPoint = rootView.findViewById(id);
      if (layoutPoint == null) {
        break missingId;
      }

      id = R.id.layout_point_detail;
      LinearLayout layoutPointDetail = rootView.findViewById(id);
      if (layoutPointDetail == null) {
        break missingId;
      }

      id = R.id.layout_point_error;
      LinearLayout layoutPointError = rootView.findViewById(id);
      if (layoutPointError == null) {
        break missingId;
      }

      // The id is layout_savemode as one word, unlike tv_saving_mode, switch_save_mode and
      // saving_mode_switch elsewhere in bind.
      id = R.id.layout_savemode;
      LinearLayout layoutSavemode = rootView.findViewById(id);
      if (layoutSavemode == null) {
        break missingId;
      }

      id = R.id.layout_vp_count;
      LinearLayout layoutVpCount = rootView.findViewById(id);
      if (layoutVpCount == null) {
        break missingId;
      }

      id = R.id.layout_vp_error;
      LinearLayout layoutVpError = rootView.findViewById(id);
      if (layoutVpError == null) {
        break missingId;
      }

      id = R.id.ll_receive_point;
      LinearLayout llReceivePoint = rootView.findViewById(id);
      if (llReceivePoint == null) {
        break missingId;
      }

      id = R.id.member_only_layout;
      LinearLayout memberOnlyLayout = rootView.findViewById(id);
      if (memberOnlyLayout == null) {
        break missingId;
      }

      id = R.id.n_ban_layout;
      LinearLayout nBanLayout = rootView.findViewById(id);
      if (nBanLayout == null) {
        break missingId;
      }

      id = R.id.no_connection_view;
      LinearLayout noConnectionView = rootView.findViewById(id);
      if (noConnectionView == null) {
        break missingId;
      }

      id = R.id.point_history_layout;
      LinearLayout pointHistoryLayout = rootView.findViewById(id);
      if (pointHistoryLayout == null) {
        break missingId;
      }

      id = R.id.top_row;
      LinearLayout topRow = rootView.findViewById(id);
      if (topRow == null) {
        break missingId;
      }

      // visit_point_content_layout and visit_point_error_layout are both required at bind time.
      id = R.id.visit_point_content_layout;
      LinearLayout visitPointContentLayout = rootView.findViewById(id);
      if (visitPointContentLayout == null) {
        break missingId;
      }

      id = R.id.visit_point_error_layout;
      LinearLayout visitPointErrorLayout = rootView.findViewById(id);
      if (visitPointErrorLayout == null) {
        break missingId;
      }

      // remaining_capacity_view closes the LinearLayout group; it must be a LinearLayout even
      // though its id ends in view.
      id = R.id.remaining_capacity_view;
      LinearLayout remainingCapacityView = rootView.findViewById(id);
      if (remainingCapacityView == null) {
        break missingId;
      }

      // ConstraintLayout here is the androidx class; a view of another layout class under these
      // ids fails the cast.
      id = R.id.constraint_article3;
      ConstraintLayout constraintArticle3 = rootView.findViewById(id);
      if (constraintArticle3 == null) {
        break missingId;
      }

      id = R.id.constraint_article4;
      ConstraintLayout constraintArticle4 = rootView.findViewById(id);
      if (constraintArticle4 == null) {
        break missingId;
      }

      id = R.id.constraint_article5;
      ConstraintLayout constraintArticle5 = rootView.findViewById(id);
      if (constraintArticle5 == null) {
        break missingId;
      }

      id = R.id.constraint_left_article;
      ConstraintLayout constraintLeftArticle = rootView.findViewById(id);
      if (constraintLeftArticle == null) {
        break missingId;
      }

      id = R.id.constraint_right_article;
      ConstraintLayout constraintRightArticle = rootView.findViewById(id);
      if (constraintRightArticle == null) {
        break missingId;
      }

      // switch_save_mode and saving_mode_switch are looked up as separate ids a few steps apart;
      // the layout needs both.
      id = R.id.detail_switch;
      SwitchCompat detailSwitch = rootView.findViewById(id);
      if (detailSwitch == null) {
        break missingId;
      }

      id = R.id.expand_switch;
      SwitchCompat expandSwitch = rootView.findViewById(id);
      if (expandSwitch == null) {
        break missingId;
      }

      id = R.id.switch_on_off;
      SwitchCompat switchOnOff = rootView.findViewById(id);
      if (switchOnOff == null) {
        break missingId;
      }

      id = R.id.switch_save_mode;
      SwitchCompat switchSaveMode = rootView.findViewById(id);
      if (switchSaveMode == null) {
        break missingId;
      }

      id = R.id.saving_mode_switch;
      SwitchCompat savingModeSwitch = rootView.findViewById(id);
      if (savingModeSwitch == null) {
        break missingId;
      }

      // ads_pager, ads_view_pager, vp_banner and view_pager must each be a ViewPager2 for bind to
      // succeed.
      id = R.id.ads_pager;
      ViewPager2 adsPager = rootView.findViewById(id);
      if (adsPager == null) {
        break missingId;
      }

      id = R.id.ads_view_pager;
      ViewPager2 adsViewPager = rootView.findViewById(id);
      if (adsViewPager == null) {
        break missingId;
      }

      id = R.id.vp_banner;
      ViewPager2 vpBanner = rootView.findViewById(id);
      if (vpBanner == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Plain View lookups: any view class satisfies these, so only a missing id can fail them.
      id = R.id.overlay_view;
      View overlayView = rootView.findViewById(id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.view_ads_left;
      View viewAdsLeft = rootView.findViewById(id);
      if (viewAdsLeft == null) {
        break missingId;
      }

      id = R.id.view_ads_right;
      View viewAdsRight = rootView.findViewById(id);
      if (viewAdsRight == null) {
        break missingId;
      }

      id = R.id.view_point_linked;
      View viewPointLinked = rootView.findViewById(id);
      if (viewPointLinked == null) {
        break missingId;
      }

      id = R.id.view_vp_count_divider;
      View viewVpCountDivider = rootView.findViewById(id);
      if (viewVpCountDivider == null) {
        break missingId;
      }

      // The only ProgressBar lookup; a view of another class under this id throws
      // ClassCastException here.
      id = R.id.visit_point_loading_view;
      ProgressBar visitPointLoadingView = rootView.findViewById(id);
      if (visitPointLoadingView == null) {
        break missingId;
      }

      // Requires the MPAndroidChart PieChart class or a subclass under pie_chart.
      id = R.id.pie_chart;
      PieChart pieChart = rootView.findViewById(id);
      if (pieChart == null) {
        break missingId;
      }

      // Requires a NestedScrollView under svpg; a plain ScrollView would fail the cast.
      id = R.id.svpg;
      NestedScrollView svpg = rootView.findViewById(id);
      if (svpg == null) {
        break missingId;
      }

      // swipe_refresh and swipe_refresh_layout are the last two checks, so a missing one is found
      // only after every earlier walk of the tree has run.
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The arguments are positional and many share a type, so a TextView placed in the wrong slot
      // would still compile and silently bind the wrong view; this list must stay in the same
      // order as the constructor's parameters.
      return new FragmentPersonalBinding((FrameLayout) rootView, badge3, badge4, badge5, badgeLeft, badgeRight, btnDButton, btnDaccount, btnDpoint, btnDpointDiscount, btnHomeSetting, btnOcnTop, btnPointGuide, description3, description4, description5, descriptionLeft, descriptionRight, fifthNewsText, firstNewsText, newsLabel1, newsLabel3, newsLabel4, newsLabel5, newsText1, newsText2, newsText3, newsText4, pointHistoryButton, secondNewsText, subtitle3, subtitle4, subtitle5, subtitleLeft, subtitleRight, thirdNewsText, title4, title5, titleLeft, titlePhoto3, titleRight, tvAccountStatus, tvAdNext, tvAdPrev, tvCapacity, tvGetBonusPoint, tvNetworkErrorMessage, tvNewsList, tvPointMessage, tvPointUnit, tvPointValue, tvPomPoint, tvRemaining, tvSavingMode, tvTotalAmount, tvUpdateTime, tvUsagePercent, tvUsed, tvUsedAmount, tvUsedUnit, tvVpCount, tvVpError, visitPointErrorText, visitPointLinkButton, visitPointStateText, visitPointStatus, visitPointButton, visitPointErrorButton, ivCloseChart, ivCloseGooNews, ivLeftPhoto, ivPhoto3, ivPhoto4, ivPhoto5, ivReload, ivRightPhoto, visitPointIcon, cvDpoint, expandLayout, groupPointInfo, layoutAds, layoutArticle1, layoutArticle2, layoutArticle3, layoutArticle4, layoutChart, layoutGooNews, layoutNotice, layoutPoint, layoutPointDetail, layoutPointError, layoutSavemode, layoutVpCount, layoutVpError, llReceivePoint, memberOnlyLayout, nBanLayout, noConnectionView, pointHistoryLayout, topRow, visitPointContentLayout, visitPointErrorLayout, remainingCapacityView, constraintArticle3, constraintArticle4, constraintArticle5, constraintLeftArticle, constraintRightArticle, detailSwitch, expandSwitch, switchOnOff, switchSaveMode, savingModeSwitch, adsPager, adsViewPager, vpBanner, viewPager, overlayView, viewAdsLeft, viewAdsRight, viewPointLinked, viewVpCountDivider, visitPointLoadingView, pieChart, svpg, swipeRefresh, swipeRefreshLayout);
    }
    // Reached only through a break; getResourceName yields package:type/entry text, so a missing
    // pie_chart gives a message ending in id/pie_chart.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown instead of returning, so callers never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
