/*
 * Token request that also carries OCRA client and server challenges, a password hash and a
 * session.
 */
package util.auth9;

public interface OcraRequest extends TokenRequest{
    int OCRA_MODE_0 = 0;
    int OCRA_MODE_1 = 1;
    int OCRA_MODE_2 = 2;

    DataItem getOcraClientChallenge();

    DataItem getOcraPasswordHash();

    DataItem getOcraServerChallenge();

    DataItem getOcraSession();
}
