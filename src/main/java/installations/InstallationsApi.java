package installations;

import com.google.firebase.installations.InstallationTokenResult;

import com.google.android.gms.tasks.Task;

/**
 * Interface for the operations exposed by the Firebase Installations library.
 */
public interface InstallationsApi {

  /** Returns the installation ID. */
  Task<String> getId();

  /** Provides a token for this installation. */
  Task<InstallationTokenResult> getToken(boolean forceRefresh);
}
