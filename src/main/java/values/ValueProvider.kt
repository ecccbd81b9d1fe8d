package values

import storedvalues.StoredValuesController

/** Where a screen's stored values come from. */
class ValueProvider(val storedValues: StoredValuesController)
