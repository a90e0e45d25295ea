package HfS3h7lZ2IE5klPxKPAk.zhfDBw4PEMI15rJdGeZA.v7sLctyR3OWlglz6g4rO.HeTxPWQtp5HCRC16vKM7;

/**
 * The answer of a tracking server call.
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onError(String message);
}
