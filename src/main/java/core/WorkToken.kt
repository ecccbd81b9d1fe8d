package core

import work.WorkId

/** The token of one started run of a work. */
class WorkToken(val id: WorkId)
