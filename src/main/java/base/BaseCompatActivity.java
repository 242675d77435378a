package base;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

/** The app's screens: AppCompat's action bar and delegate. */
public class BaseCompatActivity extends AppCompatActivity {
    public ActionBar getCompatActionBar() {
        return getSupportActionBar();
    }

    public AppCompatDelegate getCompatDelegate() {
        return getDelegate();
    }
}
