package com.ixrivo.gravityBoundsCore.framework;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;

public abstract class Game implements ApplicationListener {
	private Screen screen;

	public abstract Screen getStartScreen();

	@Override
	public void create() {
		//Premier ecran du jeu
		screen = getStartScreen();
	}

	@Override
	public void render() {
		//Un update peut changer d'ecran : on presente alors le nouveau
		screen.update(Gdx.graphics.getDeltaTime());
		screen.present(Gdx.graphics.getDeltaTime());
	}

	@Override
	public void resize(int pWidth, int pHeight) {
	}

	@Override
	public void pause() {
		screen.pause();
	}

	@Override
	public void resume() {
		screen.resume();
	}

	@Override
	public void dispose() {
		screen.dispose();
	}

	public void setScreen(Screen pScreen) {
		//L'ecran quitte peut revenir plus tard : il n'est ni mis en pause ni detruit
		screen = pScreen;
	}

	public Screen getScreen() {
		return screen;
	}
}
