package unnamed

class TimeSourceHolder private constructor() : AbstractMark()
