// Stand-in for the Tencent Cloud CLS Android SDK: base class of upload requests.
package cls.upload.request;

public abstract class BaseRequest {

    public BaseRequest() {
    }
}
