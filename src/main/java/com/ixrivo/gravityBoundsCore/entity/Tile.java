/*
 * Describes one tile type (its texture, lock state, text and default flag) and exposes it as a
 * store product. Store data comes from TileManager.TILE_SKINS_LIST, whose rows pair a skin ID
 * (column 0) with a tile number (column 1). Price and skin ID use the first row matching this
 * tile's number. getTypeName turns the matching row's position into a colour by walking
 * consecutive per-colour blocks sized by Assets.tiles.getNbSkin.
 */
package com.ixrivo.gravityBoundsCore.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ixrivo.gravityBoundsCore.Assets;
import com.ixrivo.gravityBoundsCore.Language;
import com.ixrivo.gravityBoundsCore.StoreManager;
import com.ixrivo.gravityBoundsCore.StoreSettings;
import com.ixrivo.gravityBoundsCore.TileManager;

// Classe qui caractérise chaque type de case
public class Tile implements StoreProduct {

    private int m_tileNumber;
    private TextureRegion m_tileRegion;
    private boolean m_isLocked;
    private String m_text;
    private boolean m_isDefault;

    public int getTileNumber() {

        return m_tileNumber;

    }

    public TextureRegion getRegion() {

        return m_tileRegion;

    }

    public boolean isLocked() {

        return m_isLocked;

    }

    public String getText() {

        return m_text;

    }


    public void setText(String pValue) {

        m_text = pValue;

    }

    public boolean isDefault() {

        return m_isDefault;

    }

    public void setIsDefault(boolean pValue) {

        m_isDefault = pValue;

    }

    /**
     * New tiles start with empty text and are not marked as default; the setters can change both
     * later.
     */
    public Tile(int tileNumber, TextureRegion tileRegion, boolean isLocked) {

        m_tileNumber = tileNumber;
        m_tileRegion = tileRegion;
        m_isLocked = isLocked;
        m_text = "";
        m_isDefault = false;

    }

    @Override
    public float getPrice() {

        // Prices the matched row's skin ID in the tile price table; a tile number absent from the
        // list costs 0.
        for (int cpt = 0; cpt < TileManager.TILE_SKINS_LIST.length; cpt++) {

            if (m_tileNumber == TileManager.TILE_SKINS_LIST[cpt][1]) {

                return StoreManager.getProductPrice(TileManager.TILE_SKINS_LIST[cpt][0], StoreManager.ProductType.Tile);

            }

        }

        return 0;

    }

    @Override
    public String getName () {

        for (int cpt = 0; cpt < TileManager.TILE_SKINS_LIST.length; cpt++) {

            if (m_tileNumber == TileManager.TILE_SKINS_LIST[cpt][1]) {

                // IDs 18 to 35 come in groups of three, mapping to cracked, a colour face name and
                // bricked, and IDs 42 to 47 share the normal name. A matching row whose ID has no
                // case falls out of the switch, so the search continues with later rows and ends
                // in an empty string if none returns.
                switch (TileManager.TILE_SKINS_LIST[cpt][0]) {

                    case 18:

                        return Language.getExp("Tile cracked");

                    case 19:

                        return Language.getExp("BlueTileFaceName");

                    case 20:

                        return Language.getExp("Tile bricked");

                    case 21:

                        return Language.getExp("Tile cracked");

                    case 22:

                        return Language.getExp("GreenTileFaceName");

                    case 23:

                        return Language.getExp("Tile bricked");

                    case 24:

                        return Language.getExp("Tile cracked");

                    case 25:

                        return Language.getExp("OrangeTileFaceName");

                    case 26:

                        return Language.getExp("Tile bricked");

                    case 27:

                        return Language.getExp("Tile cracked");

                    case 28:

                        return Language.getExp("RedTileFaceName");

                    case 29:

                        return Language.getExp("Tile bricked");

                    case 30:

                        return Language.getExp("Tile cracked");

                    case 31:

                        return Language.getExp("PurpleTileFaceName");

                    case 32:

                        return Language.getExp("Tile bricked");

                    case 33:

                        return Language.getExp("Tile cracked");

                    case 34:

                        return Language.getExp("BlackTileFaceName");

                    case 35:

                        return Language.getExp("Tile bricked");

                    case 42:
                    case 43:
                    case 44:
                    case 45:
                    case 46:
                    case 47:

                        return Language.getExp("Tile normal");

                }

            }

        }

        return "";

    }

    @Override
    public String getTypeName () {

        int nbLoop = 0;

        // nbLoop ends as the 1-based position of the matching row, or as the list length when
        // nothing matches.
        for (int cpt = 0; cpt < TileManager.TILE_SKINS_LIST.length; cpt++) {

            nbLoop++;

            if (m_tileNumber == TileManager.TILE_SKINS_LIST[cpt][1]) {

                break;

            }

        }

        // Checks cumulative block bounds in the order blue, green, orange, red, purple, black.
        // With 3 blue and 3 green skins, a match at index 4 gives nbLoop 5, which exceeds 3 but
        // not 6, so the result is Green tile. Positions beyond all blocks give an empty string.
        int current = Assets.tiles.getNbSkin(TileManager.TileColor.Blue);

        if (nbLoop <= current) {

            return Language.getExp("Blue tile");

        } else {

            current += Assets.tiles.getNbSkin(TileManager.TileColor.Green);

            if (nbLoop <= current) {

                return Language.getExp("Green tile");

            } else {

                current += Assets.tiles.getNbSkin(TileManager.TileColor.Orange);

                if (nbLoop <= current) {

                    return Language.getExp("Orange tile");

                } else {

                    current += Assets.tiles.getNbSkin(TileManager.TileColor.Red);

                    if (nbLoop <= current) {

                        return Language.getExp("Red tile");

                    } else {

                        current += Assets.tiles.getNbSkin(TileManager.TileColor.Purple);

                        if (nbLoop <= current) {

                            return Language.getExp("Purple tile");

                        } else {

                            current += Assets.tiles.getNbSkin(TileManager.TileColor.Black);

                            if (nbLoop <= current) {

                                return Language.getExp("Black tile");

                            } else {

                                return "";

                            }

                        }

                    }

                }

            }

        }

    }

    /**
     * Skin ID from the matching row, falling back to the tile number itself when the list has no
     * such tile.
     */
    public int getTileSkinID() {

        for (int cpt = 0; cpt < TileManager.TILE_SKINS_LIST.length; cpt++) {

            if (m_tileNumber == TileManager.TILE_SKINS_LIST[cpt][1]) {

                return TileManager.TILE_SKINS_LIST[cpt][0];

            }

        }

        return m_tileNumber;

    }

    @Override
    public String getSku() {

        // Goes through getTileSkinID, so an unlisted tile asks for the SKU of its own tile number.
        return StoreSettings.getSkinSku(getTileSkinID());

    }

}
