/*
 * Holds one puzzle level on a grid of 10 rows by 15 columns. It loads tiles and objects from an
 * XML level element, then steps the balls, boulders, crates and barrels each frame in the chosen
 * direction. update first settles wall and object collisions until every velocity is zero. It then
 * either starts an explosion phase for touching balls, or closes the move by counting it, logging
 * it to the MoveManager and choosing between ready, next level and game over. The state and
 * several flags are static, so they are shared by every World instance.
 */
package com.ixrivo.gravityBoundsCore;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.XmlReader;
import com.ixrivo.gravityBoundsCore.entity.Ball;
import com.ixrivo.gravityBoundsCore.entity.Barrel;
import com.ixrivo.gravityBoundsCore.entity.Bomb;
import com.ixrivo.gravityBoundsCore.entity.Boulder;
import com.ixrivo.gravityBoundsCore.entity.ColoredBall;
import com.ixrivo.gravityBoundsCore.entity.Crate;
import com.ixrivo.gravityBoundsCore.entity.GameObjectFactory;
import com.ixrivo.gravityBoundsCore.framework.GameObject;
import com.ixrivo.gravityBoundsCore.framework.Move;
import com.ixrivo.gravityBoundsCore.framework.OverlapTester;
import com.ixrivo.gravityBoundsCore.framework.ScrollingBackground;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class World {

    // Constantes
    public static final int WORLD_STATE_READY = 0;
    public static final int WORLD_STATE_MOVING = 1;
    public static final int WORLD_STATE_EXPLODING_PHASE = 2;
    public static final int WORLD_STATE_NEXT_LEVEL = 3;
    public static final int WORLD_STATE_GAME_OVER = 4;
    /**
     * Margins added to silverScore to get actionsMax: the harder the difficulty, the smaller the
     * margin, from 4 for medium down to 1 for mindblown.
     */
    public static final int THRESHOLD_MINDBLOWN = 1;
    public static final int THRESHOLD_HEADACHE = 2;
    public static final int THRESHOLD_HARD = 3;
    public static final int THRESHOLD_MEDIUM = 4;
    // Variables Publiques
    public static int state;
    /**
     * WORLD_WIDTH is recomputed from WORLD_HEIGHT in every constructor call, and because it is
     * static the new value applies to all instances.
     */
    public static float WORLD_WIDTH = 15f;
    public static float WORLD_HEIGHT = 10f;
    /**
     * Static flags read across frames: update sets isFirstUpdateAfterWorldMoving and
     * lastMoveWasCanceled on each directional call, and raises isWorldHasMoved on the first frame
     * of a move.
     */
    public static boolean isFirstUpdateAfterWorldMoving = false;
    public static boolean isUpdateAfterExploding = false;
    public static boolean lastMoveWasCanceled = false;
    public static boolean isWorldHasMoved = false;
    /**
     * Moves accepted by update: those that shifted some object or made a ball explode.
     */
    public int cptActions = 0;
    public int silverScore;
    public int goldScore;
    public int nbMinMoves;
    /**
     * Set only for difficulties 2 to 5; any other difficulty leaves it at 0.
     */
    public int actionsMax = 0;
    /**
     * Raised when explodeBalls removes balls during the current move, so that the move still
     * counts even if no object ended up in a new place.
     */
    public boolean isBallHasExploded = false;
    public final ScrollingBackground background;
    /**
     * Both grids are indexed [row][column]; tilesSet keeps the XML row order, while collisionTable
     * is flipped so that row 0 is the bottom, matching y = 0.
     */
    public int[][] tilesSet;
    public boolean[][] collisionTable;
    /**
     * Bombs are stored here together with colored balls; the explosion and end-of-level checks
     * work on this single list.
     */
    public final List<Ball> ballList = new ArrayList<Ball>();
    public final List<Boulder> boulderList = new ArrayList<Boulder>();
    public final List<Crate> crateList = new ArrayList<Crate>();
    public final List<Barrel> barrelList = new ArrayList<Barrel>();
    public SpriteBatch spriteBatch;
    /**
     * True when no level element was given; the grids and object lists then stay empty.
     */
    public boolean hasNoTiles;
    public int difficulty;

    /**
     * A null level element skips loading, so the world has no objects and no solid tiles.
     */
    public World(XmlReader.Element pXmlLevel, int pDifficulty) {
        this.background = new ScrollingBackground(pDifficulty, 0.5f);
        tilesSet = new int[10][15];
        collisionTable = new boolean[10][15];
        this.difficulty = pDifficulty;
        this.hasNoTiles = (pXmlLevel == null);
        if (pXmlLevel != null)
            generateLevel(pXmlLevel);
        // state is static, so building a World resets it for every user of the class.
        state = WORLD_STATE_READY;
        WORLD_WIDTH = WORLD_HEIGHT * GravityBounds.ANDROID_RATIO;
    }

    private void generateLevel(XmlReader.Element pXmlLevel) {
        XmlReader.Element racine = pXmlLevel;

        // A missing or non-numeric attribute makes parseInt throw NumberFormatException, which
        // aborts the construction.
        this.nbMinMoves = Integer.parseInt(racine.getAttribute("moves"));
        this.goldScore = Integer.parseInt(racine.getAttribute("goldScore"));
        this.silverScore = Integer.parseInt(racine.getAttribute("silverScore"));
        // Example: silverScore 12 at difficulty 3 gives actionsMax 12 + 3 = 15.
        switch (difficulty) {
            case 2:
                actionsMax = silverScore + THRESHOLD_MEDIUM;
                break;
            case 3:
                actionsMax = silverScore + THRESHOLD_HARD;
                break;
            case 4:
                actionsMax = silverScore + THRESHOLD_HEADACHE;
                break;
            case 5:
                actionsMax = silverScore + THRESHOLD_MINDBLOWN;
                break;
        }
        int cptRows = 0;
        int cptColoumns;
        com.badlogic.gdx.utils.Array<XmlReader.Element> tilesLevel = racine.getChildByName("tiles").getChildrenByName("row");
        for (Iterator<XmlReader.Element> itTilesLevel = tilesLevel.iterator(); itTilesLevel.hasNext(); ) {
            // Each row is a comma-separated list of tile ids; more than 10 rows or more than 15
            // values in a row overflow the arrays and throw.
            String rowCourante = itTilesLevel.next().getAttribute("elements");
            String[] tabElements = rowCourante.split(",");
            for (cptColoumns = 0; cptColoumns < tabElements.length; cptColoumns++) {
                int tileCourante = Integer.parseInt(tabElements[cptColoumns]);
                tilesSet[cptRows][cptColoumns] = tileCourante;
                // Tile ids below 47 are solid. The XML lists the top row first, so the first row
                // is stored in collisionTable[9] and the last in collisionTable[0], which lets
                // collision lookups use y directly as the row.
                collisionTable[9 - cptRows][cptColoumns] = tileCourante < 47;
            }
            cptRows++;
        }

        int x, y;
        com.badlogic.gdx.utils.Array<XmlReader.Element> objets = racine.getChildByName("objects").getChildrenByName("object");
        for (Iterator<XmlReader.Element> itObjects = objets.iterator(); itObjects.hasNext(); ) {
            XmlReader.Element objetCourant = itObjects.next();
            x = Integer.parseInt(objetCourant.getAttribute("x"));
            y = Integer.parseInt(objetCourant.getAttribute("y"));

            // The class attribute must match a constant of the nested Object enum exactly;
            // otherwise valueOf throws IllegalArgumentException.
            switch (Object.valueOf(objetCourant.getAttribute("class"))) {
                case ColoredBall:
                    // colorType must be the exact name of a ColoredBall.ColorType constant, or
                    // valueOf throws.
                    ColoredBall.ColorType color = ColoredBall.ColorType.valueOf(objetCourant.getAttribute("colorType"));
                    this.ballList.add(GameObjectFactory.createBall(x, y, color));
                    break;
                case Bomb:
                    // Bombs join ballList, so they take part in explosion checks and in the
                    // end-of-level count.
                    this.ballList.add(GameObjectFactory.createBomb(x, y));
                    break;
                case Crate:
                    this.crateList.add(GameObjectFactory.createCrate(x, y));
                    break;
                case Barrel:
                    // parseBoolean yields true only for "true" in any letter case; a missing or
                    // other value gives false.
                    this.barrelList.add(GameObjectFactory.createBarrel(x, y, Boolean.parseBoolean(objetCourant.getAttribute("isStanding")), Boolean.parseBoolean(objetCourant.getAttribute("isHorizontal"))));
                    break;
                case Boulder:
                    this.boulderList.add(GameObjectFactory.createBoulder(x, y));
                    break;
            }
        }
    }

    /**
     * A pDirection of -1 means no move is in progress. In that case only the balls are stepped and
     * no collision, explosion or end check runs. Otherwise each frame settles collisions, runs an
     * explosion phase if one is pending, and closes the move once nothing moves.
     */
    public void update(float pDeltaTime, int pDirection, boolean pIsFirstUpdateAfterWorldMoving, MoveManager pManager) {

        // The background scrolls on every call, whatever the direction.
        background.update(pDeltaTime);

        if (pDirection != -1) {
            World.isFirstUpdateAfterWorldMoving = pIsFirstUpdateAfterWorldMoving;
            World.lastMoveWasCanceled = false;
            // Per-move flags are reset only on the first frame of a move, so later frames keep
            // what earlier frames found.
            if (pIsFirstUpdateAfterWorldMoving) {
                isBallHasExploded = false;
                isWorldHasMoved = true;
            }

            // All four lists are stepped before any collision test, so the tests see this frame's
            // positions.
            this.updateObjectList(pDeltaTime, pDirection, (List) ballList);
            this.updateObjectList(pDeltaTime, pDirection, (List) boulderList);
            this.updateObjectList(pDeltaTime, pDirection, (List) crateList);
            this.updateObjectList(pDeltaTime, pDirection, (List) barrelList);

            // While exploding, no collision check runs. When explodeBalls reports that no ball is
            // still exploding, state returns to MOVING and later frames settle collisions again.
            if (state == WORLD_STATE_EXPLODING_PHASE) {
                if (this.explodeBalls()) {
                    state = WORLD_STATE_MOVING;
                    isUpdateAfterExploding = true;
                }
            } else if (this.checkCollision(pDirection)) {
                // nous testons si il y a une explosion imminente
                if (this.checkExplosion()) {
                    // Si oui, nous trions la liste des balles et passons en phase d'explosion
                    Collections.sort(ballList);
                    // Sorting uses Ball's natural order, so explodeBalls walks the balls in that
                    // order.
                    state = WORLD_STATE_EXPLODING_PHASE;
                } else if ((state != WORLD_STATE_NEXT_LEVEL) && (state != WORLD_STATE_GAME_OVER)) {
                    // Lorsqu'il n'y a pas d'explosion imminente et que l'ensemble des objets ont terminé leur déplacement
                    // nous testons si les positions ont changé depuis le dernier déplacement
                    boolean ballsHasMoved = this.hasMovedObjectList(pDeltaTime, pDirection, (List) ballList);
                    boolean bouldersHasMoved = this.hasMovedObjectList(pDeltaTime, pDirection, (List) boulderList);
                    boolean cratesHasMoved = this.hasMovedObjectList(pDeltaTime, pDirection, (List) crateList);
                    boolean barrelsHasMoved = this.hasMovedObjectList(pDeltaTime, pDirection, (List) barrelList);

                    // si les positions n'ont pas changé, le déplacement est annulé
                    World.lastMoveWasCanceled = !ballsHasMoved && !bouldersHasMoved && !cratesHasMoved && !barrelsHasMoved;

                    // The move is counted and recorded if anything moved, or if balls exploded
                    // during it even though all positions ended unchanged.
                    if (!World.lastMoveWasCanceled || isBallHasExploded) {
                        // stats
                        cptActions++;

                        // Undo Redo
                        if (pManager != null) {
                            // Directions other than the four constants record nothing.
                            switch (pDirection) {
                                case GameObject.DIRECTION_UP:
                                    pManager.addMove(new Move(MoveManager.MOVE_UP));
                                    break;
                                case GameObject.DIRECTION_DOWN:
                                    pManager.addMove(new Move(MoveManager.MOVE_DOWN));
                                    break;
                                case GameObject.DIRECTION_LEFT:
                                    pManager.addMove(new Move(MoveManager.MOVE_LEFT));
                                    break;
                                case GameObject.DIRECTION_RIGHT:
                                    pManager.addMove(new Move(MoveManager.MOVE_RIGHT));
                                    break;
                            }
                        }
                    }
                    // Runs once per settled move and sets the state that decides what happens
                    // next.
                    this.checkWorldState();
                }
            } else {
                // Reached while some object still has velocity; it clears the flag set when the
                // last explosion phase ended.
                isUpdateAfterExploding = false;
            }
        } else {
            // Without a direction only the balls are stepped; boulders, crates and barrels are
            // left as they are.
            this.updateObjectList(pDeltaTime, pDirection, (List) ballList);
        }
    }

    public void reload() {
        this.background.assignBackground();
        this.reloadObjectList((List) ballList);
        this.reloadObjectList((List) boulderList);
        this.reloadObjectList((List) crateList);
        this.reloadObjectList((List) barrelList);
    }

    private void updateObjectList(float pDeltaTime, int pDirection, List<GameObject> pObjectList) {
        for (int i = 0; i < pObjectList.size(); i++) {
            GameObject ObjetCourant = pObjectList.get(i);
            ObjetCourant.update(pDeltaTime, pDirection);
        }
    }

    private void reloadObjectList(List<GameObject> pObjectList) {
        for (int i = 0; i < pObjectList.size(); i++) {
            GameObject ObjetCourant = pObjectList.get(i);
            ObjetCourant.reload();
        }
    }

    /**
     * @param pDeltaTime
     * @param pDirection
     * @param pObjectList
     * @return true si l'un des objets a bougé depuis le dernier tour.
     */
    private boolean hasMovedObjectList(float pDeltaTime, int pDirection, List<GameObject> pObjectList) {
        // Stops at the first object whose hasMoved flag is set; an empty list gives false.
        boolean moved = false;
        for (int i = 0; i < pObjectList.size(); i++) {
            GameObject objectCourant = pObjectList.get(i);
            if (objectCourant.hasMoved) {
                moved = true;
                break;
            }
        }
        return moved;
    }

    /**
     * Every list is processed even after one reports motion, because the calls also snap and
     * immobilize objects. The result is true only when all objects in the four lists have zero
     * velocity, and it is true for an empty world.
     */
    private boolean checkCollision(int pDirection) {
        boolean collisionComplete = true;

        if (!this.checkCollisionObjectList(pDirection, (List) ballList))
            collisionComplete = false;
        if (!this.checkCollisionObjectList(pDirection, (List) boulderList))
            collisionComplete = false;
        if (!this.checkCollisionObjectList(pDirection, (List) crateList))
            collisionComplete = false;
        if (!this.checkCollisionObjectList(pDirection, (List) barrelList))
            collisionComplete = false;

        return collisionComplete;
    }

    /**
     * For each object, it first stops the object against a solid tile ahead. If the object is
     * still not static, it then reports the objects touching its leading side. The result is false
     * when any object in the list still has velocity afterward.
     */
    private boolean checkCollisionObjectList(int pDirection, List<GameObject> pObjectList) {
        boolean collisionComplete = true;

        for (int i = 0; i < pObjectList.size(); i++) {
            GameObject objectCourant = pObjectList.get(i);

            // Collisions avec le décor
            switch (pDirection) {

                // Moving up, the row at the top edge (y + height) is tested, and floor and ceil of
                // x cover both columns when the object sits between two. Example: y 3.4 with
                // height 1 tests row 4 and snaps y back to 3.
                case GameObject.DIRECTION_UP:
                    if ((collisionTable[(int) (objectCourant.bounds.y + objectCourant.bounds.height)][(int) Math.ceil(objectCourant.bounds.x)])
                            || (collisionTable[(int) (objectCourant.bounds.y + objectCourant.bounds.height)][(int) Math.floor(objectCourant.bounds.x)])) {
                        objectCourant.setPositionY((int) objectCourant.bounds.y);
                        objectCourant.immobilize();
                    }
                    break;
                // Moving down, row (int)y is tested and a hit sets the object on top of it: y 2.6
                // over a solid row 2 becomes 3.
                case GameObject.DIRECTION_DOWN:
                    // blocage par la collision table
                    if ((collisionTable[(int) objectCourant.bounds.y][(int) Math.floor(objectCourant.bounds.x)])
                            || (collisionTable[(int) objectCourant.bounds.y][(int) Math.ceil(objectCourant.bounds.x)])) {
                        objectCourant.setPositionY((int) objectCourant.bounds.y + 1);
                        objectCourant.immobilize();
                    }
                    break;
                // Moving left, column (int)x is tested against the rows at floor and ceil of y; a
                // hit moves x to the next column, so x 4.3 becomes 5.
                case GameObject.DIRECTION_LEFT:
                    if ((collisionTable[(int) Math.floor(objectCourant.bounds.y)][(int) objectCourant.bounds.x])
                            || (collisionTable[(int) Math.ceil(objectCourant.bounds.y)][(int) objectCourant.bounds.x])) {
                        objectCourant.setPositionX((int) objectCourant.bounds.x + 1);
                        objectCourant.immobilize();
                    }
                    break;
                // Moving right, the column under the right edge (x + width) is tested, and a hit
                // drops x to its integer part. Indices outside 0 to 9 or 0 to 14 throw
                // ArrayIndexOutOfBoundsException.
                case GameObject.DIRECTION_RIGHT:
                    if ((collisionTable[(int) Math.floor(objectCourant.bounds.y)][(int) (objectCourant.bounds.x + objectCourant.bounds.width)])
                            || (collisionTable[(int) Math.ceil(objectCourant.bounds.y)][(int) (objectCourant.bounds.x + objectCourant.bounds.width)])) {
                        objectCourant.setPositionX((int) objectCourant.bounds.x);
                        objectCourant.immobilize();
                    }
                    break;
            }
            // Only objects not in STATE_STATIC are tested against the objects of all four lists,
            // their own list included.
            if (objectCourant.state != GameObject.STATE_STATIC) {

                this.checkCollisionWith(pDirection, objectCourant, (List) ballList);
                this.checkCollisionWith(pDirection, objectCourant, (List) boulderList);
                this.checkCollisionWith(pDirection, objectCourant, (List) crateList);
                this.checkCollisionWith(pDirection, objectCourant, (List) barrelList);
            }
            // Velocity is read after both the tile and the object handling, so a stop caused by
            // either one counts in the same frame.
            if (objectCourant.velocity.len() != 0)
                collisionComplete = false;
        }

        return collisionComplete;
    }

    /**
     * Calls collideWith on the moving object for each other object whose near face it overlaps;
     * the effect of the collision is decided by collideWith.
     */
    private void checkCollisionWith(int pDirection, GameObject pGameObjectCourant, List<GameObject> pObjectList) {
        Rectangle colliderCourant;

        for (int iCollider = 0; iCollider < pObjectList.size(); iCollider++) {
            // Collisions avec tous les objets dans la liste hors l'objet courant
            if (pGameObjectCourant.equals(pObjectList.get(iCollider)))
                iCollider++;

            // Skipping the object itself pushes the index past the end when that object is last in
            // the list; this test stops the read.
            if (iCollider < pObjectList.size()) {
                GameObject objectEnCollisionCourante = pObjectList.get(iCollider);
                // nous réduisons la taille du bound a 0 dans la direction oposée au mouvement. Cela permet de ne récupérer que le premier objet en collision
                colliderCourant = new Rectangle(objectEnCollisionCourante.bounds);
                // The copy leaves the other object's bounds unchanged. Moving up it keeps only the
                // bottom edge, down the top edge, left the right edge and right the left edge,
                // which is the face the mover meets.
                switch (pDirection) {
                    case GameObject.DIRECTION_UP:
                        colliderCourant.setHeight(0);
                        break;
                    case GameObject.DIRECTION_DOWN:
                        colliderCourant.setY(colliderCourant.y + colliderCourant.height);
                        colliderCourant.setHeight(0);
                        break;
                    case GameObject.DIRECTION_LEFT:
                        colliderCourant.setX(colliderCourant.x + colliderCourant.width);
                        colliderCourant.setWidth(0);
                        break;
                    case GameObject.DIRECTION_RIGHT:
                        colliderCourant.setWidth(0);
                        break;
                }
                // Si les deux colliders se touchent, nous avertissons l'objet de la collision
                if (OverlapTester.overlapRectangles(pGameObjectCourant.bounds, colliderCourant))
                    pGameObjectCourant.collideWith(objectEnCollisionCourante);
            }
        }
    }

    /**
     * Probes the four neighbouring cells of each ball in BALLSTATE_NORMAL with 1x1 rectangles one
     * unit away, and passes each ball found there to explodeWithBall. It returns true if any of
     * those calls did. Balls in other states are checked only as neighbours, never as the first
     * ball.
     */
    private boolean checkExplosion() {
        boolean existExplosion = false;

        Rectangle boundUp;
        Rectangle boundDown;
        Rectangle boundLeft;
        Rectangle boundRight;

        for (int i = 0; i < ballList.size(); i++) {
            Ball ball1 = ballList.get(i);

            if (ball1.ballState == Ball.BALLSTATE_NORMAL) {
                // For a ball at (3, 2), the probes cover (3, 3), (3, 1), (2, 2) and (4, 2).
                boundUp = new Rectangle(ball1.bounds.x, ball1.bounds.y + 1, 1, 1);
                boundDown = new Rectangle(ball1.bounds.x, ball1.bounds.y - 1, 1, 1);
                boundLeft = new Rectangle(ball1.bounds.x - 1, ball1.bounds.y, 1, 1);
                boundRight = new Rectangle(ball1.bounds.x + 1, ball1.bounds.y, 1, 1);

                for (int iCollider = 0; iCollider < ballList.size(); iCollider++) {
                    // Collisions avec tous les objets dans la liste hors l'objet courant
                    if (i == iCollider)
                        iCollider++;

                    // Same guard as in checkCollisionWith: skipping the ball itself can step past
                    // the last index.
                    if (iCollider < ballList.size()) {
                        Ball ball2 = ballList.get(iCollider);

                        if (OverlapTester.overlapRectangles(boundUp, ball2.bounds) || OverlapTester.overlapRectangles(boundDown, ball2.bounds) ||
                                OverlapTester.overlapRectangles(boundLeft, ball2.bounds) || OverlapTester.overlapRectangles(boundRight, ball2.bounds)) {

                            // ball1 est la première boule qui entre en collision
                            if (ball1.explodeWithBall(ball2))
                                existExplosion = true;
                        }
                    }
                }
            }
        }
        return existExplosion;
    }

    /**
     * Removes each ball in BALLSTATE_EXPLODED after calling finishMoving(difficulty), and records
     * stats for it. It returns false while any ball is still BALLSTATE_EXPLODING, which keeps
     * update in the explosion phase.
     */
    private boolean explodeBalls() {

        boolean isAllExploded = true;
        Ball currentBall;
        // Counters for this call only, by kind: 0 blue, 1 green, 2 orange, 3 red, 4 purple, 5
        // bombs.
        int[] cptBalls = new int[6];

        for (int i = 0; i < ballList.size(); i++) {
            currentBall = ballList.get(i);
            if (currentBall.ballState == Ball.BALLSTATE_EXPLODED) {
                currentBall.finishMoving(difficulty);
                // remove shifts the later balls left, so i is decremented to read the same index
                // again; without this, the ball after each removed one would be skipped in this
                // call.
                ballList.remove(currentBall);
                i--;
                // Balls removed while isUpdateAfterExploding is set do not mark the move as having
                // exploded a ball.
                if (!isUpdateAfterExploding)
                    isBallHasExploded = true;

                if (currentBall instanceof ColoredBall) {
                    ColoredBall ball = (ColoredBall) currentBall;
                    switch (ball.colorType) {
                        case Blue:
                            StatsCompiler.getInstance().addBlueBallExploded(1);
                            cptBalls[0]++;
                            break;
                        case Red:
                            StatsCompiler.getInstance().addRedBallExploded(1);
                            cptBalls[3]++;
                            break;
                        case Green:
                            StatsCompiler.getInstance().addGreenBallExploded(1);
                            cptBalls[1]++;
                            break;
                        case Purple:
                            StatsCompiler.getInstance().addPurpleBallExploded(1);
                            cptBalls[4]++;
                            break;
                        case Orange:
                            StatsCompiler.getInstance().addOrangeBallExploded(1);
                            cptBalls[2]++;
                            break;
                    }
                } else if (currentBall instanceof Bomb) {
                    StatsCompiler.getInstance().addBombExploded(1);
                    cptBalls[5]++;
                }
            } else if (currentBall.ballState == Ball.BALLSTATE_EXPLODING) {
                isAllExploded = false;
            }
        }

        // Stats balles
        if (cptBalls[0] >= 6)
            StatsCompiler.getInstance().defineSixBlueBallsExplosion(true);

        int cptDifferentColor = 0;
        int cptBallsExploded = 0;
        // The loop stops before index 5, so bombs count neither as a color nor in
        // cptBallsExploded.
        for (int cpt = 0; cpt < cptBalls.length - 1; cpt++) {
            if (cptBalls[cpt] >= 1) {
                cptDifferentColor++;
                cptBallsExploded += cptBalls[cpt];
            }
        }

        if (cptDifferentColor >= 3)
            StatsCompiler.getInstance().defineIs3DifferentColorExplosion(true);

        // Exploded colored balls are credited to this stat only at difficulty 0.
        if (cptBallsExploded > 0) {
            if (difficulty == 0) {
                StatsCompiler.getInstance().addBallExplosionBlueTile(cptBallsExploded);
            }
        }

        // Example: two bombs and one red ball removed together give cptBalls[5] = 2 and
        // cptBallsExploded = 1.
        if ((cptBalls[5] == 2) && (cptBallsExploded == 1))
            StatsCompiler.getInstance().defineTwoBombsOneBall(true);

        return isAllExploded;
    }

    /**
     * Any ball that is not a ColoredBall counts as a bomb. With no balls left the state is
     * NEXT_LEVEL. It is GAME_OVER when a lone bomb remains with no colored balls, or when some
     * color has exactly one ball and no bombs are left; otherwise it is READY. Example: 2 blue and
     * 1 red with no bomb is game over, while the same balls plus one bomb give READY.
     */
    private void checkWorldState() {
        int cptBlueBall = 0;
        int cptGreenBall = 0;
        int cptRedBall = 0;
        int cptPurpleBall = 0;
        int cptOrangeBall = 0;
        int cptBomb = 0;
        Ball currentBall;

        for (int i = 0; i < ballList.size(); i++) {
            currentBall = ballList.get(i);
            if (currentBall instanceof ColoredBall) {
                ColoredBall ball = (ColoredBall) currentBall;
                switch (ball.colorType) {
                    case Blue:
                        cptBlueBall++;
                        break;
                    case Red:
                        cptRedBall++;
                        break;
                    case Green:
                        cptGreenBall++;
                        break;
                    case Purple:
                        cptPurpleBall++;
                        break;
                    case Orange:
                        cptOrangeBall++;
                        break;
                }
            } else {
                cptBomb++;
            }
        }

        // Niveau suivant ou Game Over
        if ((cptBlueBall + cptGreenBall + cptRedBall + cptPurpleBall + cptOrangeBall + cptBomb) == 0)
            state = WORLD_STATE_NEXT_LEVEL;
        else if ((((cptBlueBall + cptGreenBall + cptRedBall + cptPurpleBall + cptOrangeBall) == 0) && cptBomb == 1)
                || (cptBlueBall == 1) && (cptBomb == 0)
                || (cptGreenBall == 1) && (cptBomb == 0)
                || (cptRedBall == 1) && (cptBomb == 0)
                || (cptPurpleBall == 1) && (cptBomb == 0)
                || (cptOrangeBall == 1) && (cptBomb == 0))
            state = WORLD_STATE_GAME_OVER;
        else
            state = WORLD_STATE_READY;
    }

    /**
     * Constant names double as the accepted class attribute values; inside World this enum hides
     * java.lang.Object.
     */
    public enum Object {
        ColoredBall, Bomb, Crate, Barrel, Boulder;
    }
}
