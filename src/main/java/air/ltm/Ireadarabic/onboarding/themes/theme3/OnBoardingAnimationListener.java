package air.ltm.Ireadarabic.onboarding.themes.theme3;

/**
 * Receives the current page number when an onboarding animation ends.
 */
public interface OnBoardingAnimationListener {
   void onAnimationEnd(int currentPage);
}
