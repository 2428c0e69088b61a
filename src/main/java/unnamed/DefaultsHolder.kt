package unnamed

class DefaultsHolder private constructor() : BaseHolder()
