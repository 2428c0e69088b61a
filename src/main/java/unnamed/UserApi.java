package unnamed;

/**
 * 用户服务（ServiceLocator 的键，实现为 TimedUserProxy）
 */
public interface UserApi extends UserService {
}
