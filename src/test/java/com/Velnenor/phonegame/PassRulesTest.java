package com.Velnenor.phonegame;

import com.Velnenor.GdxTestSupport;
import com.Velnenor.phonegame.UI.animal.WuJinAnimalMgr;
import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;
import com.Velnenor.phonegame.UI.animal.model.AnimalGridData;
import com.Velnenor.phonegame.data.PassData;
import com.Velnenor.phonegame.data.SceneDataManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.utils.UtilRes;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/** The four pass types of the shipped levels, as PassData counts a run's erases. */
public class PassRulesTest {
	@BeforeClass
	public static void data() {
		GdxTestSupport.boot("rules");
		UIWnd.mUIImageBasePath = "wnd/";
		MovieClipManager.mMcImageBasePath = "flash/";
		SceneDataManager.getInstance().init(UtilRes.loadJsonByteFile("fy.fz").get("sceneData"));
		WuJinAnimalMgr.GameType = 1;
	}

	/**
	 * mCurrScene is set before init(), so the PassData is built for that scene.
	 */
	static PassData level(int scene) {
		GameValue.mCurrScene = scene;
		PassData pass = new PassData();
		pass.init();
		return pass;
	}

	/** An erase of the given ids, laid out from row 0 upwards in one column per id. */
	static AnimalGridData erase(int... ids) {
		AnimalGridData dead = new AnimalGridData();
		for (int i = 0; i < ids.length; i++) {
			AnimalEntity a = AnimalEntity.create();
			// The row is the column's current size, so repeated ids stack: erase(1, 1) puts two
			// animals of id 1 at rows 0 and 1 of column 1.
			a.init(dead.getOrCreateColData(ids[i]).size(), ids[i]);
			a.setId(ids[i]);
			dead.getOrCreateColData(ids[i]).addAnimal(a.getRow(), a);
		}
		return dead;
	}

	@Test
	public void scoreCollectBigPopsAndBottomBows() {
		PassData score = level(1);
		// 59 fails and 60 passes, so a score equal to the goal passes.
		GameValue.gameScore = 59;
		assertFalse(score.updateData(erase(1, 1), 2, null));
		GameValue.gameScore = 60;
		assertTrue(score.updateData(erase(1, 1), 2, null));

		PassData collect = level(2); // ten of animal 1 and ten of animal 2
		// Twelve of id 1 and nine of id 2 fail. The two more of id 2 below make eleven and pass,
		// so counts carry across updateData calls.
		assertFalse("surplus of one kind does not count for the other",
				collect.updateData(erase(1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2), 0, null));
		assertTrue(collect.updateData(erase(2, 2), 0, null));

		PassData big = level(3); // three pops of four or more of one kind
		// Three of a kind is not a big pop. The four 3s and the five 4s count one each, and the
		// four 1s are the third, so pops of different kinds add up.
		assertFalse(big.updateData(erase(3, 3, 3), 0, null));
		assertFalse(big.updateData(erase(3, 3, 3, 3), 0, null));
		assertFalse(big.updateData(erase(4, 4, 4, 4, 4), 0, null));
		assertTrue(big.updateData(erase(1, 1, 1, 1), 0, null));

		PassData bows = level(4); // one bow piece tapped in the bottom row
		AnimalGridData row = erase(6);
		AnimalEntity high = AnimalEntity.create();
		high.init(3, 6);
		high.setId(6);
		// A bow piece at row 3 does not count; only the row-0 piece from erase passes.
		assertFalse(bows.updateData(row, 0, high));
		assertTrue(bows.updateData(row, 0, row.getAnimal(0, 6)));
	}
}
