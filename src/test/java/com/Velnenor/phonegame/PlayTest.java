/*
 * Takes one started game to the first level's board. Before each test the grid is hidden and shown
 * again, the harness waits for idle, and the step count is reset to 3. The tests pop groups and
 * check the animal count, score, steps and level mark. They pop a bow piece, id 6, and check that
 * its row goes. They use the bomb, clock and hammer buttons, each of which opens its buy window
 * once its count is zero.
 */
package com.Velnenor.phonegame;

import com.Velnenor.phonegame.UI.animal.AnimalGrid;
import com.Velnenor.phonegame.UI.animal.algorithm.AnimalAttach;
import com.Velnenor.phonegame.UI.animal.model.AnimalColData;
import com.Velnenor.phonegame.UI.animal.model.AnimalGridData;
import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;
import com.Velnenor.phonegame.UI.menu.PropMenuWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.BuyBombWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.BuyClockWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.BuyHammerWnd;
import com.Velnenor.phonegame.data.LevelDataManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static com.Velnenor.phonegame.GameHarness.*;
import static org.junit.Assert.*;

/** Popping, the bow piece and the three items on the first level's board. */
public class PlayTest {
	@BeforeClass
	public static void toTheBoard() {
		start("play");
		toBoard();
	}

	/** A new board of four columns, as a restart builds it. */
	@Before
	public void freshBoard() {
		AnimalGrid.getInstance().hide();
		AnimalGrid.getInstance().show();
		// Waits up to 300 through until for the rebuilt board to settle before any test reads it.
		assertTrue(until(GameHarness::idle, 300));
		// Every test starts from three steps, whatever the previous test left.
		GameValue.waitCount = 3;
	}

	/** The item buttons: bomb, clock, hammer. */
	static List<Actor> items() {
		List<Actor> list = new ArrayList<Actor>();
		for (Actor a : PropMenuWnd.getInstance().getChildren()) {
			// Matches by simple class name. The list keeps the children's order, which the fixed
			// indexes 0, 1 and 2 used by the tests rely on.
			if (a.getClass().getSimpleName().equals("ItemIcon")) list.add(a);
		}
		return list;
	}

	static int columns() {
		// Counts the distinct column indexes among the animals on the board.
		return (int) animals().stream().mapToInt(AnimalEntity::getCol).distinct().count();
	}

	@Test
	public void poppingAGroupScoresDropsAndUsesAStep() {
		AnimalEntity paired = pushColumnsUntil(GameHarness::pairedAnimal);
		GameValue.waitCount = 3;
		int count = animals().size(), score = GameValue.gameScore;
		int n = group(paired, new java.util.HashSet<AnimalEntity>());
		pop(paired);
		assertEquals(count - n, animals().size());
		// Expected points by group size n: a group of 2 scores 2, a group of 3 scores 3, a group
		// of 5 scores 2*5-3 = 7.
		assertEquals("2 for two, 3 for three, 2n-3 for more, at level 1", n == 2 ? 2 : n == 3 ? 3 : 2 * n - 3,
				GameValue.gameScore - score);
		// One pop uses one step, so 3 becomes 2.
		assertEquals(2, GameValue.waitCount);

		// With one step left, this pop uses the last one and a new column enters; afterwards the
		// largest column index is 13 and the steps read 4.
		GameValue.waitCount = 1;
		int cols = columns();
		pop(pushColumnsUntil(GameHarness::pairedAnimal));
		assertTrue("a new column pushes in", columns() >= cols);
		assertEquals(13, animals().stream().mapToInt(AnimalEntity::getCol).max().getAsInt());
		assertEquals(4, GameValue.waitCount);

		// the level mark is drawn once for level 1, not again on every pop
		int mark = (Integer) field(LevelDataManager.getInstance(), "_mNextScore");
		// Three more pops must leave _mNextScore as it was read before them.
		for (int i = 0; i < 3; i++) {
			pop(animals().get(0));
			assertEquals(mark, field(LevelDataManager.getInstance(), "_mNextScore"));
		}
		// a full board's worth of new columns draws every kind, the last (5) too
		java.util.Set<Integer> kinds = new java.util.HashSet<Integer>();
		// Attaching MAXCOL columns to an empty grid must produce every id from 1 to 5.
		for (AnimalColData col : AnimalAttach.getInstance().attachMoreColData(new AnimalGridData(), AnimalGrid.MAXCOL)) {
			for (AnimalEntity a : col.values()) kinds.add(a.getId());
		}
		assertTrue(kinds.containsAll(java.util.Arrays.asList(1, 2, 3, 4, 5)));
	}

	@Test
	public void aBowPieceClearsItsRow() {
		// The lambda returns null while no id 6 is on the board, and the first id-6 animal once
		// one appears.
		AnimalEntity bow = pushColumnsUntil(() -> {
			for (AnimalEntity a : animals()) {
				if (a.getId() == 6) return a;
			}
			return null;
		});
		GameValue.waitCount = 3;
		// Counts the animals in the bow's row before the pop; the pop must remove exactly that
		// many.
		int row = bow.getRow(), inRow = 0, count = animals().size();
		for (AnimalEntity a : animals()) {
			if (a.getRow() == row) inRow++;
		}
		pop(bow);
		assertEquals(count - inRow, animals().size());
	}

	/** Taps the animal; when the item's mark was elsewhere the first tap moves it, the second uses it. */
	static void useOn(AnimalEntity a) {
		int count = animals().size();
		pop(a);
		// An unchanged count means the first tap only moved the item's mark, so the animal is
		// tapped again.
		if (animals().size() == count) pop(a);
	}

	@Test
	public void theHammerTakesOneAnimalThenOffersToBuy() {
		// Index 2 is the hammer in items() order; a hammer tap sets CurrentMouseType to 1, a bomb
		// tap sets 2.
		Actor hammer = items().get(2);
		int hammers = GameValue.Item_Bow_1, count = animals().size();
		tap(hammer);
		assertEquals(1, GameValue.CurrentMouseType);
		useOn(animals().get(0));
		assertEquals(count - 1, animals().size());
		assertEquals(hammers - 1, GameValue.Item_Bow_1);
		// With zero hammers, the button opens BuyHammerWnd instead of arming the hammer.
		GameValue.Item_Bow_1 = 0;
		tap(hammer);
		assertTrue(shown(BuyHammerWnd.getInstance()));
		tap(BuyHammerWnd.getInstance().getChildByName("btnClose"));
	}

	@Test
	public void theBombClearsAColumnThenOffersToBuy() {
		Actor bomb = items().get(0);
		int bombs = GameValue.Item_Bow_Col, count = animals().size();
		tap(bomb);
		assertEquals(2, GameValue.CurrentMouseType);
		AnimalEntity target = animals().get(0);
		// Counts the animals sharing the target's column; the bomb must remove exactly these.
		int inCol = 0;
		for (AnimalEntity a : animals()) {
			if (a.getCol() == target.getCol()) inCol++;
		}
		useOn(target);
		assertEquals(count - inCol, animals().size());
		assertEquals(bombs - 1, GameValue.Item_Bow_Col);
		GameValue.Item_Bow_Col = 0;
		tap(bomb);
		assertTrue(shown(BuyBombWnd.getInstance()));
		tap(BuyBombWnd.getInstance().getChildByName("btnClose"));
	}

	@Test
	public void theClockAddsFiveStepsOnlyWhenFewAreLeft() {
		Actor clock = items().get(1);
		GameValue.Item_Time_num = 1;
		// At 4 steps the clock does nothing and keeps its count; at 3 it adds five (3 to 8) and
		// uses one clock; with none left it opens BuyClockWnd.
		GameValue.waitCount = 4;
		tap(clock);
		assertEquals(4, GameValue.waitCount);
		assertEquals(1, GameValue.Item_Time_num);
		GameValue.waitCount = 3;
		tap(clock);
		assertEquals(8, GameValue.waitCount);
		assertEquals(0, GameValue.Item_Time_num);
		tap(clock);
		assertTrue(shown(BuyClockWnd.getInstance()));
		tap(BuyClockWnd.getInstance().getChildByName("btnClose"));
	}
}
