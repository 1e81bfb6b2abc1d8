/*
 * Maps a controller board submodel ID, plus the chassis disk-slot count where needed, to one
 * product constant. convertControllerSubmodelID is the only method; the drive-count constants
 * choose between the 12-slot and larger variant of the same controller family.
 */
package com.selnenia.pvcf.raidstorage.enums;

import com.selnenia.pvcf.raidstorage.Chassis;

public enum MDProduct {
    MD3000,
    MD3000i,
    MD3200,
    MD3220,
    MD3260,
    MD3200i,
    MD3220i,
    MD3260i,
    MD3600i,
    MD3620i,
    MD3660i,
    MD3600f,
    MD3620f,
    MD3660f;

    private static final String MD3000_MODEL = "133X";

    /**
     * Only this count is compared against the chassis slots; any other slot count selects the
     * 20-series variant.
     */
    static final int SERIES_00_NUM_DRIVES = 12;
    static final int SERIES_20_NUM_DRIVES = 24;
    static final int SERIES_60_NUM_DRIVES = 60;

    // controller submodel ids
    static final int MD3200i_SUB_MODEL = 143;
    static final int MD3200_SUB_MODEL = 136;
    static final int MD3600i_SUB_MODEL = 157;
    static final int MD3600f_SUB_MODEL = 164;
    static final int MD3260_SUB_MODEL = 185;
    static final int MD3260i_SUB_MODEL = 186;
    static final int MD3660i_SUB_MODEL = 187;
    static final int MD3660f_SUB_MODEL = 188;
    static final int MD3000_SUB_MODEL = 39;

	/**
	 * The chassis is read only for the four IDs that come in two sizes, so it must be non-null for
	 * those. For example, ID 136 with 12 slots gives MD3200, and with 24 slots gives MD3220.
	 */
	public static MDProduct convertControllerSubmodelID(int id, Chassis chassis) {
		MDProduct model = null;

		switch (id) {
		case MD3200_SUB_MODEL:
			model = (chassis.getDiskSlots().size() == MDProduct.SERIES_00_NUM_DRIVES) ? MDProduct.MD3200 : MDProduct.MD3220;
			break;
		case MD3200i_SUB_MODEL:
			model = (chassis.getDiskSlots().size() == MDProduct.SERIES_00_NUM_DRIVES) ? MDProduct.MD3200i : MDProduct.MD3220i;
			break;
		case MD3600i_SUB_MODEL:
			model = (chassis.getDiskSlots().size() == MDProduct.SERIES_00_NUM_DRIVES) ? MDProduct.MD3600i : MDProduct.MD3620i;
			break;
		case MD3600f_SUB_MODEL:
			model = (chassis.getDiskSlots().size() == MDProduct.SERIES_00_NUM_DRIVES) ? MDProduct.MD3600f : MDProduct.MD3620f;
			break;
		case MD3260_SUB_MODEL:
			model = MDProduct.MD3260;
			break;
		case MD3260i_SUB_MODEL:
			model = MDProduct.MD3260i;
			break;
		case MD3660i_SUB_MODEL:
			model = MDProduct.MD3660i;
			break;
		case MD3660f_SUB_MODEL:
			model = MDProduct.MD3660f;
			break;
		case MD3000_SUB_MODEL:
			model = MDProduct.MD3000;
			break;
		// Any ID not listed falls back to MD3000i, including zero and negative values, so the
		// method never returns null.
		default:
				model = MDProduct.MD3000i;
		}

		return model;
	}
}
