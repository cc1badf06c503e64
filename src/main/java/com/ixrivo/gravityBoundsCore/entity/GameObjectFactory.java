package com.ixrivo.gravityBoundsCore.entity;

import com.ixrivo.gravityBoundsCore.Assets;

// Usine a objet du jeu
public class GameObjectFactory {

    /*
    Création d'une boule de couleur spécifié
    */
    public static ColoredBall createBall(int pX, int pY, ColoredBall.ColorType pColor) {

        // Each ball takes its colour's skin from Assets. The other objects always get the default
        // skin of their type.
        return new ColoredBall(pX, pY, pColor, Assets.getActualBallSkin(pColor));

    }

    /**
     * Permet de Créer un baril
     * @param pX Position X de création du baril
     * @param pY Position Y de création du baril
     * @param pIsStanding Est debout : haut et bas, pas debout : droite et gauche
     * @param pIsHorizontal exemple : Gravité droite si pIsStanding=faux et pIsHorizontal=vrai
     * @return une instance de la classe Barrel
     */
    public static Barrel createBarrel(int pX, int pY, boolean pIsStanding, boolean pIsHorizontal) {

        // The cast assumes the default skin of barrelSkin is a BarrelSkin.
        return new Barrel(pX, pY, pIsStanding, pIsHorizontal, (BarrelSkin) Assets.barrelSkin.getDefaultSkin());

    }

    public static Bomb createBomb(int pX, int pY) {

        return new Bomb(pX, pY, (BombSkin) Assets.bombSkin.getDefaultSkin());

    }

    public static Boulder createBoulder(int pX, int pY) {

        return new Boulder(pX, pY, (BoulderSkin) Assets.boulderSkin.getDefaultSkin());

    }

    public static Crate createCrate(int pX, int pY) {

        // The int grid coordinates become the crate's float position.
        return new Crate(pX, pY, (CrateSkin) Assets.crateSkin.getDefaultSkin());

    }

}
