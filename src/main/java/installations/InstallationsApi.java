package installations;

import com.google.firebase.installations.g_2;

import f5.i_2;

/**
 * Interface for the operations exposed by the Firebase Installations library.
 */
public interface InstallationsApi {

  /** Returns the installation ID. */
  i_2<String> getId();

  /** Provides a token for this installation. */
  i_2<g_2> getToken(boolean forceRefresh);
}
