package unnamed

class Utils2 private constructor() : BaseUtils()
