package app.ads;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import adsizes.AdSizeSpec;

/**
 * The size of a banner ad.
 */
@Deprecated
public final class AdSize {

  /**
   * FLUID is built from -1 and -2 rather than real dimensions, so its width and height cannot be
   * used as sizes.
   */
  @RecentlyNonNull public static final AdSize FLUID = new AdSize(-1, -2, "mb");

  /**
   * Each constant's arguments are width then height, for example 320 by 50.
   */
  @RecentlyNonNull public static final AdSize BANNER = new AdSize(320, 50, "mb");

  @RecentlyNonNull
  public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250, "as");

  @RecentlyNonNull public static final AdSize FULL_BANNER = new AdSize(468, 60, "as");

  @RecentlyNonNull public static final AdSize LEADERBOARD = new AdSize(728, 90, "as");

  @RecentlyNonNull
  public static final AdSize WIDE_SKYSCRAPER = new AdSize(160, 600, "as");

  private final AdSizeSpec adSize;

  private AdSize(int width, int height, String s) {
    this(new AdSizeSpec(width, height));
  }

  public AdSize(@RecentlyNonNull AdSizeSpec adSizeSpec) {
    this.adSize = adSizeSpec;
  }


  /**
   * An anchored banner as wide as the given width in dp, at the height of BANNER.
   */
  @RecentlyNonNull
  public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(@RecentlyNonNull Context context, int width) {
    return new AdSize(new AdSizeSpec(width, BANNER.getHeight()));
  }

  /** Gets the width of this ad size. */
    public int getWidth() {
      return adSize.getWidth();
    }

  /** Gets the height of this ad size. */
    public int getHeight() {
       return adSize.getHeight();
   }

  /**
   * Equality and hashCode both delegate to the wrapped spec, so two AdSize objects match exactly
   * when their specs do.
   */
  @Override
  public boolean equals(@RecentlyNonNull Object o) {
    if (!(o instanceof AdSize)) {
      return false;
    }

    AdSize other = (AdSize) o;
    return this.adSize.equals(other.adSize);
  }

  @Override
  public int hashCode() {
    return adSize.hashCode();
  }


  @Override
  @RecentlyNonNull
  public String toString() {
    return adSize.toString();
  }
}
