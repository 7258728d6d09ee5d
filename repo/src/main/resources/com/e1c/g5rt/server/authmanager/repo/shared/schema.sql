CREATE TABLE IF NOT EXISTS client_application (
    client_id VARCHAR(255) PRIMARY KEY,
    hashing_algorithm VARCHAR(64) NOT NULL,
    secret_hash VARCHAR(255) NOT NULL,
    salt VARCHAR(255) NOT NULL,
    expires_at BIGINT
);
CREATE TABLE IF NOT EXISTS settings (
    id INT PRIMARY KEY,
    system_id VARCHAR(64) NOT NULL,
    public_key VARCHAR(4000) NOT NULL,
    private_key VARCHAR(8000) NOT NULL
);
