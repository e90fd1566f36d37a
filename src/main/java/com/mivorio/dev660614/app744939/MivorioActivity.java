package com.mivorio.dev660614.app744939;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.widget.Toolbar;

import java.util.Locale;

/**
 * Base of the app's screens: content view, toolbar, Up navigation, analytics and the ad networks'
 * lifecycle.
 */
public abstract class MivorioActivity extends FragmentActivity {
	private Toolbar toolbar = null;

	/** Sets the screen's layout. */
	protected abstract void setContentView();

	protected abstract boolean isToolbarEnabled();

	protected abstract boolean isDetailActivity();

	protected abstract boolean isParentReachable();

	/** The class names of the screens that Up may return to. */
	public abstract String[] getParentClassNamesArray();

	protected abstract String getActivityTypeForAnalytics();

	protected abstract String getActivityTitleForAnalytics();

	protected abstract boolean getHandleCustomWindowColor();

	/** The style laid over the theme of a detail screen. */
	protected int getDetailOverridesResId() {
		return R.style.DetailOverrides_UnpinnedNoImage;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Applied before super.onCreate and before the layout is inflated, so the window and views
		// take the overrides.
		if (isDetailActivity()) {
			getTheme().applyStyle(getDetailOverridesResId(), true);
		}
		super.onCreate(savedInstanceState);
		setContentView();
		if (isToolbarEnabled()) {
			toolbar = findViewById(R.id.toolbar);
			setActionBar(toolbar);
			// Up is offered only when a parent class loads, the same check that
			// onOptionsItemSelected makes.
			getActionBar().setDisplayHomeAsUpEnabled(getParentClass() != null);
		}
	}

	protected void setToolbarTitle(int titleId) {
		setTitle(titleId);
		if (toolbar != null) {
			toolbar.setTitle(titleId);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Class<?> parentClass = getParentClass();
		if (item.getItemId() == android.R.id.home && parentClass != null) {
			Intent upIntent = new Intent(this, parentClass);
			// CLEAR_TOP brings back the parent already on the stack and drops the screens above
			// it; finish also removes this one.
			upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(upIntent);
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/** The other screen that Up returns to, or null when there is none. */
	private Class<?> getParentClass() {
		if (isParentReachable()) {
			for (String className : getParentClassNamesArray()) {
				// Skips this screen's own class so that Up never leads back to itself; the first
				// loadable name wins.
				if (!className.equals(getClass().getName())) {
					try {
						return Class.forName(className);
					} catch (ClassNotFoundException e) {
						// Not a screen of this app
					}
				}
			}
		}
		return null;
	}

	@Override
	protected void onStart() {
		super.onStart();
		Analytics.trackPageView(getActivityTypeForAnalytics());
		FallbackNetworkManager.onActivityStart(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		FallbackNetworkManager.onActivityPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FallbackNetworkManager.onActivityStop(this);
		// Flushed on every stop, so the events reach the backend even if the app is killed later.
		Analytics.flushEvents();
	}

	static final class ThemeChecker {
		/** Whether the activity's theme is of that kind, by its resource name. */
		boolean isTheme(Activity activity, String kind) {
			int theme = ThemeResolver.getTheme(activity);
			// 0 means no theme was found. Locale.ROOT keeps case folding the same on every device
			// locale.
			return theme != 0 && activity.getResources().getResourceEntryName(theme)
					.toLowerCase(Locale.ROOT).contains(kind.toLowerCase(Locale.ROOT));
		}
	}
}
