// Stand-in for libGDX 0.9's Android backend. There is no GL surface: initializeForView sets up Gdx.* (type
// Android, an 800x480 surface, the game's reference size), calls create(), and returns a View that hands the
// Activity's touch and key events to the Input. Frames run on the main Looper, one every 16 ms, so that
// whoever drives the Looper's clock (Robolectric) drives the game. onPause/onResume reach the listener as in
// libGDX: resume() is not called on the first resume.
package com.badlogic.gdx.backends.android;

import java.io.File;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL10;

public class AndroidApplication extends Activity implements Application {
	private static final int WIDTH = 800, HEIGHT = 480;
	private static final long FRAME_MILLIS = 16;

	private ApplicationListener listener;
	private Graphics graphics;
	private Files files;
	private final Input input = new Input();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean firstResume = true;

	/** The device's accelerometer, when it has one, reaches the Input while the activity runs. */
	private final SensorEventListener accelerometerListener = new SensorEventListener() {
		public void onSensorChanged(SensorEvent event) {
			input.setAccelerometer(event.values[0], event.values[1], event.values[2]);
		}

		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	/** One frame: the pending device events reach the game, then it renders; the next one is posted. */
	private final Runnable frame = new Runnable() {
		public void run() {
			input.processEvents();
			listener.render();
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public View initializeForView(ApplicationListener listener, boolean useGL20) {
		this.listener = listener;
		graphics = new Graphics(WIDTH, HEIGHT, GL10.NONE);
		files = new Files(new File("assets"), new File(getFilesDir(), "external"));
		Gdx.app = this;
		Gdx.graphics = graphics;
		Gdx.input = input;
		Gdx.files = files;
		Gdx.gl = GL10.NONE;
		Gdx.gl10 = GL10.NONE;
		Gdx.gl20 = null;
		listener.create();
		listener.resize(WIDTH, HEIGHT);
		View view = new View(this) {
			@Override
			public boolean onTouchEvent(MotionEvent event) {
				int index = event.getActionIndex();
				switch (event.getActionMasked()) {
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_POINTER_DOWN:
						input.touchDown((int)event.getX(index), (int)event.getY(index), event.getPointerId(index));
						break;
					case MotionEvent.ACTION_MOVE:
						for (int i = 0; i < event.getPointerCount(); i++)
							input.touchDragged((int)event.getX(i), (int)event.getY(i), event.getPointerId(i));
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_POINTER_UP:
					case MotionEvent.ACTION_CANCEL:
						input.touchUp((int)event.getX(index), (int)event.getY(index), event.getPointerId(index));
						break;
				}
				return true;
			}

			// BACK not caught by the game goes on to the Activity.
			@Override
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK && !input.isCatchBackKey())
					return false;
				input.keyDown(keyCode);
				char character = keyCode == KeyEvent.KEYCODE_DEL ? '\b' : (char)event.getUnicodeChar();
				if (character != 0)
					input.keyTyped(character);
				return keyCode == KeyEvent.KEYCODE_BACK;
			}

			@Override
			public boolean onKeyUp(int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK && !input.isCatchBackKey())
					return false;
				input.keyUp(keyCode);
				return keyCode == KeyEvent.KEYCODE_BACK;
			}
		};
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
		return view;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (firstResume)
			firstResume = false;
		else
			listener.resume();
		SensorManager sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
		Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (accelerometer != null)
			sensorManager.registerListener(accelerometerListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
		handler.postDelayed(frame, FRAME_MILLIS);
	}

	@Override
	protected void onPause() {
		((SensorManager)getSystemService(SENSOR_SERVICE)).unregisterListener(accelerometerListener);
		handler.removeCallbacks(frame);
		listener.pause();
		super.onPause();
	}

	public ApplicationListener getApplicationListener() {
		return listener;
	}

	public Graphics getGraphics() {
		return graphics;
	}

	public Input getInput() {
		return input;
	}

	public Files getFiles() {
		return files;
	}

	public ApplicationType getType() {
		return ApplicationType.Android;
	}

	public Preferences getPreferences(String name) {
		return new AndroidPreferences(getSharedPreferences(name, MODE_PRIVATE));
	}

	public void exit() {
		finish();
	}
}
