package com.ixrivo.gravityBounds;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.util.ReflectionHelpers;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.ixrivo.gravityBoundsCore.Settings;
import com.ixrivo.gravityBoundsCore.World;
import com.ixrivo.gravityBoundsCore.view.GameScreen;
import com.ixrivo.gravityBoundsCore.view.TutorialScreen;

/**
 * Robolectric runs the Android activity on the JVM; the shadow sensor manager lets each test hand
 * accelerometer readings to the listeners itself.
 */
@RunWith(RobolectricTestRunner.class)
public class TiltTest {
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	private final ShadowSensorManager sensors = shadowOf((SensorManager)RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));

	private ActivityDriver driver;

	/** The device has an accelerometer when the activity starts. */
	@Before
	public void start() {
		// Added before the activity starts, so the sensor is already there whenever the activity
		// looks for it.
		sensors.addSensor(accelerometer);
		driver = ActivityDriver.start();
	}

	/** The device held so, then the frames for whatever it makes move. */
	private void tilt(float x, float y, float z) {
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {x, y, z}).setTimestamp(1).build());
		// 300 frames give the world time to act on the reading and settle before the next
		// assertion.
		driver.frames(300);
	}

	@Test
	public void aTiltPastTheSensitivityMovesTheWorldOnceUntilTheDeviceComesBackTowardsFlat() {
		driver.tapInPanel("btnOptionsIcon", "btnOptions");
		driver.tap("Accelerometer enabled");
		// The tilts below are read in the parallel-to-the-floor mode, which is still on after the
		// box is ticked.
		assertTrue(Settings.accelerometerEnabled && Settings.accelerometerParallelToTheFloor);
		driver.back();
		GameScreen screen = driver.playFirstLevel();
		float y = screen.world.ballList.get(0).position.y;

		// A plat, rien ; penche vers le haut (X sous la sensibilite), un coup, un seul tant qu'il reste penche.
		tilt(0, 0, 9.8f);
		assertEquals(0, screen.world.cptActions);
		// x -7 against z 7 is a tilt of about 45 degrees.
		tilt(-7, 0, 7);
		assertEquals(1, screen.world.cptActions);
		assertTrue(screen.world.ballList.get(0).position.y > y);
		tilt(-7, 0, 7);
		assertEquals(1, screen.world.cptActions);

		// Revenu vers le plat, puis penche a gauche (Y) : les deux balles se touchent, le niveau est gagne.
		tilt(0, 0, 9.8f);
		tilt(0, -7, 7);
		assertEquals(2, screen.world.cptActions);
		assertEquals(0, screen.world.ballList.size());
	}

	@Test
	public void theTutorialsTiltSlideTakesATiltToTheRight() {
		driver.tapInPanel("btnOptionsIcon", "btnInfo");
		driver.tap("Tutorial");
		TutorialScreen tutorial = (TutorialScreen)driver.screen();
		// Thirteen taps on Next, one for each slide from 2 to 14.
		for (int slide = 2; slide <= 14; slide++)
			driver.tap(driver.named("imgNext").parent);
		// The tutorial keeps its world and slide number in private fields, which are read here by
		// reflection.
		World world = ReflectionHelpers.getField(tutorial, "world");
		assertEquals(14, (int)ReflectionHelpers.getField(tutorial, "currentTutorialSlide"));
		assertFalse(world.ballList.isEmpty());
		// x 0, y 6, z 8 is a reading of magnitude 10, leaning about 37 degrees along Y.
		tilt(0, 6, 8);
		assertTrue(world.ballList.isEmpty());
	}
}
